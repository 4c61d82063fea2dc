/*
 * Shows the job-finding screen with three tabs (time, region, price), each backed by a child list
 * fragment in one shared container, and opens a filter popup for the selected tab. A tab click
 * dismisses any open popup, recolours the tabs, shows the matching child and hides the one that
 * was visible. It then opens that tab's popup if the child was already showing or its list is
 * empty. Popup choices go to the child's loadData. The region popup reads province_data.xml,
 * narrows it to the saved Province and City from USER_INFO, and fills three wheels; a three-step
 * tips guide runs once, tracked by a flag in XINSHOUYINDAO.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.handler.XmlParserHandler;
import com.obnonix.model.AreaBean;
import com.obnonix.model.CityBean;
import com.obnonix.model.ProvinceBean;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 找活的fragment
 */

public class ZhaohuoFragment extends Fragment {
    //控件部分
    private TextView tv_anshijian;//按时间找活
    private TextView tv_anquyu;//按区域找活
    private TextView tv_anjiage;//按价格找活
    /**
     * First tip of the guide; toXinShouZhiYin builds the guide only while this is null, so it is
     * built at most once per instance.
     */
    ShowTipsView showtips0;
    /**
     * Host activity stored in onAttach; used for view lookups, inflating popups, reading
     * preferences and opening assets.
     */
    Activity activity;
    /**
     * OK and cancel buttons of the region popup, looked up again each time initQuYuShuJu inflates
     * a new popup.
     */
    Button bn_cancel;
    Button bn_ok;
    /**
     * Child lists are created eagerly; initFragment swaps them for the instances found by tag when
     * the child manager already holds them.
     */
    Zhaohuo_AnJiaGeFragment anJiaGeFragment = new Zhaohuo_AnJiaGeFragment();
    Zhaohuo_AnQuYuFragment anQuYuFragment = new Zhaohuo_AnQuYuFragment();
    Zhaohuo_AnShiJianFragment anShiJianFragment = new Zhaohuo_AnShiJianFragment();
    /**
     * USER_INFO preferences, holding the Province and City used to narrow the region data.
     */
    private SharedPreferences preferences;
    /**
     * XINSHOUYINDAO preferences, holding the flag that records the guide was finished.
     */
    private SharedPreferences preferences2;

    //条件选择部分
    private PopupWindow popupWindow;
    /**
     * Time options. The clicked position, not the text, picks the argument: position 0 sends "1"
     * and position 1 sends "0" to the time list.
     */
    String choseShiJian[] = {"按最晚时间", "按最早时间"};
    /**
     * Price options, mapped by position the same way as the time options.
     */
    String choseJiaGe[] = {"从大到小", "从小到大"};


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    //控件初始化
    private void initView() {
        // Lookup goes through the activity's window, so this fragment's layout must already be in
        // the activity; onActivityCreated calls this after that point.
        tv_anshijian = (TextView) activity.findViewById(R.id.tv_fragment_zh_anshijian);
        tv_anquyu = (TextView) activity.findViewById(R.id.tv_fragment_zh_anquyu);
        tv_anjiage = (TextView) activity.findViewById(R.id.tv_fragment_zh_anjiage);
        tv_anjiage.setText("按价格");
        tv_anquyu.setText("按区域");
        tv_anshijian.setText("按时间");
        //设置点击事件
        MyOnClick myOnClick = new MyOnClick();
        tv_anshijian.setOnClickListener(myOnClick);
        tv_anquyu.setOnClickListener(myOnClick);
        tv_anjiage.setOnClickListener(myOnClick);
    }

    //进行初始化
    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, reopens the time popup only when the time list is showing and
        // empty and the guide flag is already true; while the flag is false, the guide's last step
        // opens this popup instead.
        if (hidden == false) {
            if (anShiJianFragment.isVisible() == true) {
                if (preferences2.getBoolean("xinshouzhiyin_zhaohuofragment_zhaohuoanshijianquyujiage", false) == true
                        && anShiJianFragment.getListSize() == 0) {
                    initShiJianShuJu();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void initFragment() {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childManager.beginTransaction();
        // The child lists are added only the first time. When the fragment is recreated, the
        // restored lists are looked up by tag instead.
        if (childManager.findFragmentByTag("anshijian") == null) {
            fragmentTransaction.add(R.id.fl_fragment_zh, anShiJianFragment, "anshijian");
            fragmentTransaction.add(R.id.fl_fragment_zh, anQuYuFragment, "anquyu");
            fragmentTransaction.add(R.id.fl_fragment_zh, anJiaGeFragment, "anjiage");
        } else {
            anShiJianFragment = (Zhaohuo_AnShiJianFragment) childManager.findFragmentByTag("anshijian");
            anQuYuFragment = (Zhaohuo_AnQuYuFragment) childManager.findFragmentByTag("anquyu");
            anJiaGeFragment = (Zhaohuo_AnJiaGeFragment) childManager.findFragmentByTag("anjiage");
        }
        // All three child lists are in the same container, and only the time list starts
        // visible. The tab colours below match that: white with red text for the selected tab,
        // gray for the rest.
        fragmentTransaction.show(anShiJianFragment).hide(anQuYuFragment).hide(anJiaGeFragment);
        fragmentTransaction.commit();
        tv_anshijian.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_anquyu.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anjiage.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anshijian.setTextColor(getResources().getColor(R.color.redcolor));
        tv_anquyu.setTextColor(getResources().getColor(R.color.splashintcolor));
        tv_anjiage.setTextColor(getResources().getColor(R.color.splashintcolor));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initFragment, which recolours the tab views that initView
        // finds.
        initView();
        initFragment();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before onCreateView runs, which reads both preference files through it.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preferences = activity.getSharedPreferences("USER_INFO",
                Context.MODE_PRIVATE);
        preferences2 = activity.getSharedPreferences("XINSHOUYINDAO", Context.MODE_PRIVATE);
        // Initial Province and City; initQuYuShuJu reloads them from the same keys, and upZhaoHuo
        // can overwrite them.
        userProvince = preferences.getString("Province", "");
        userCity = preferences.getString("City", "");
        return inflater.inflate(R.layout.fragment_zhaohuo, null);
    }

    /**
     * Takes a new province and city and closes any open popup. It then empties every child list
     * that is added and reopens the filter popup for the child that is showing, as long as this
     * fragment is not hidden.
     */
    public void upZhaoHuo(String uprovince, String ucity) {
        userProvince = uprovince;
        userCity = ucity;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (anJiaGeFragment.isAdded() == true) {
            anJiaGeFragment.clearlistData();
            if (anJiaGeFragment.isVisible() == true && isHidden() == false) {
                initJiaGeShuJu();
            }
        }
        if (anShiJianFragment.isAdded() == true) {
            anShiJianFragment.clearlistData();
            if (anShiJianFragment.isVisible() == true && isHidden() == false)
                initShiJianShuJu();
        }
        if (anQuYuFragment.isAdded() == true) {
            anQuYuFragment.clearlistData();
            if (anQuYuFragment.isVisible() == true && isHidden() == false) {
                initQuYuShuJu();
                // The region list loads at once with the default choice that initQuYuShuJu just
                // computed, without waiting for OK. initQuYuShuJu reads Province and City from
                // USER_INFO again, so that default comes from the saved values.
                anQuYuFragment.loadData(mlastProvice, mlastCity, mlastArea);
            }
        }
    }

    /**
     * Makes the time list the visible child. If it is already showing, only its popup reopens. If
     * the region or price list is showing, that list is hidden and the popup opens only while the
     * time list is still empty. If no child is visible, an empty transaction is committed.
     */
    private void changeToAnShiJian() {
        tv_anshijian.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_anquyu.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anjiage.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anshijian.setTextColor(getResources().getColor(R.color.redcolor));
        tv_anquyu.setTextColor(getResources().getColor(R.color.splashintcolor));
        tv_anjiage.setTextColor(getResources().getColor(R.color.splashintcolor));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // isVisible reads the state from before this transaction, because commit only schedules
        // it, so the check matches the child that was shown before the click.
        if (anShiJianFragment.isAdded() == true && anShiJianFragment.isVisible() == true) {
            initShiJianShuJu();
        } else if (anQuYuFragment.isAdded() == true && anQuYuFragment.isVisible() == true) {
            fragmentTransaction.show(anShiJianFragment).hide(anQuYuFragment);
            if (anShiJianFragment.getListSize() == 0)
                initShiJianShuJu();
        } else if (anJiaGeFragment.isAdded() == true && anJiaGeFragment.isVisible() == true) {
            fragmentTransaction.show(anShiJianFragment).hide(anJiaGeFragment);
            if (anShiJianFragment.getListSize() == 0)
                initShiJianShuJu();
        }
        fragmentTransaction.commit();
    }

    /**
     * Same pattern as changeToAnShiJian, with the region list as the target and initQuYuShuJu as
     * its popup.
     */
    private void changeToAnQuYu() {
        tv_anquyu.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_anshijian.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anjiage.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anquyu.setTextColor(getResources().getColor(R.color.redcolor));
        tv_anjiage.setTextColor(getResources().getColor(R.color.splashintcolor));
        tv_anshijian.setTextColor(getResources().getColor(R.color.splashintcolor));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (anQuYuFragment.isAdded() == true && anQuYuFragment.isVisible() == true) {
            initQuYuShuJu();
        } else if (anShiJianFragment.isAdded() == true && anShiJianFragment.isVisible() == true) {
            fragmentTransaction.show(anQuYuFragment).hide(anShiJianFragment);
            if (anQuYuFragment.getListSize() == 0)
                initQuYuShuJu();
        } else if (anJiaGeFragment.isAdded() == true && anJiaGeFragment.isVisible() == true) {
            fragmentTransaction.show(anQuYuFragment).hide(anJiaGeFragment);
            if (anQuYuFragment.getListSize() == 0)
                initQuYuShuJu();
        }
        fragmentTransaction.commit();
    }

    /**
     * Same pattern as changeToAnShiJian, with the price list as the target and initJiaGeShuJu as
     * its popup.
     */
    private void changeToAnJiaGe() {
        tv_anshijian.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anquyu.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_anjiage.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_anshijian.setTextColor(getResources().getColor(R.color.splashintcolor));
        tv_anquyu.setTextColor(getResources().getColor(R.color.splashintcolor));
        tv_anjiage.setTextColor(getResources().getColor(R.color.redcolor));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (anJiaGeFragment.isAdded() == true && anJiaGeFragment.isVisible() == true) {
            initJiaGeShuJu();
        } else if (anQuYuFragment.isAdded() == true && anQuYuFragment.isVisible() == true) {
            fragmentTransaction.show(anJiaGeFragment).hide(anQuYuFragment);
            if (anJiaGeFragment.getListSize() == 0)
                initJiaGeShuJu();
        } else if (anShiJianFragment.isAdded() == true && anShiJianFragment.isVisible() == true) {
            fragmentTransaction.show(anJiaGeFragment).hide(anShiJianFragment);
            if (anJiaGeFragment.getListSize() == 0)
                initJiaGeShuJu();
        }
        fragmentTransaction.commit();
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow, replacing the earlier
     * reference, so callers dismiss the old one first.
     */
    private void initShiJianShuJu() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindowss, null);
        // A focusable popup at full width. Outside touch is enabled and a background drawable is
        // set, so a touch outside the popup closes it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.graycolor));
        popupWindow.setBackgroundDrawable(colorDrawable);
        // Anchored below the region tab, like the other two popups.
        popupWindow.showAsDropDown(tv_anquyu, 0, 0);
        GridView gridView = (GridView) view.findViewById(R.id.gv_popwindow);
        // Each option is inflated from R.layout.onetextview, which ArrayAdapter requires to have a
        // TextView as its root because no text view id is given.
        ArrayAdapter<String> quyuadapter = new ArrayAdapter<String>(activity, R.layout.onetextview);
        for (int i = 0; i < choseShiJian.length; i++) {
            quyuadapter.add(choseShiJian[i]);
        }
        gridView.setAdapter(quyuadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then asks the time list to reload; with two options, only
                // positions 0 and 1 can arrive.
                popupWindow.dismiss();
                if (position == 0) {
                    anShiJianFragment.loadData("1");
                } else if (position == 1) {
                    anShiJianFragment.loadData("0");
                }
            }
        });
    }

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        // Parses the bundled province_data.xml and keeps only the province whose name equals
        // userProvince. Within it, only cities equal to userCity are kept. mProvinceDatas and both
        // lookup maps are then filled from this narrowed copy.
        AssetManager asset = activity.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<AreaBean> alist = new ArrayList<AreaBean>();
            List<ProvinceBean> plist = handler.getDataList();
            List<ProvinceBean> prlist = new ArrayList<ProvinceBean>();
            for (int i = 0; i < plist.size(); i++) {
                // Names must match exactly. With no match, prlist stays empty, mProvinceDatas gets
                // length 0, and initQuYuShuJu leaves the wheels unfilled.
                if (userProvince.equals(plist.get(i).getName())) {
                    ProvinceBean bean = new ProvinceBean();
                    bean.setName(plist.get(i).getName());
                    List<CityBean> clist = plist.get(i).getCityList();
                    List<CityBean> cilist = new ArrayList<CityBean>();
                    for (int j = 0; j < clist.size(); j++) {
                        if (userCity.equals(clist.get(j).getName())) {
                            CityBean bean1 = new CityBean();
                            bean1.setName(clist.get(j).getName());
                            bean1.setAreaList(clist.get(j).getAreaList());
                            cilist.add(bean1);
                            alist = clist.get(j).getAreaList();
                        }
                    }
                    bean.setCityList(cilist);
                    prlist.add(bean);
                }
            }
           List<ProvinceBean> provinceList=prlist;

            // Example: Province "P" and City "C" with areas a and b give mlastProvice "P",
            // mlastCity "C" and mlastArea "a". They also give mProvinceDatas ["P"], mCitisDatasMap
            // P→[C] and mDistrictDatasMap C→[a, b].
            if (provinceList!= null && !provinceList.isEmpty()) {
                mlastProvice = provinceList.get(0).getName();
                List<CityBean> cityList = provinceList.get(0).getCityList();
                List<AreaBean>  arealist=alist;
                if (cityList != null && !cityList.isEmpty()) {
                    mlastCity = cityList.get(0).getName();
                    // This reads the first area of the matched city, when it has any. If parsing
                    // fails, the catch below prints the stack trace and leaves no provinces.
                    if (!arealist.isEmpty()) {
                        mlastArea = arealist.get(0).getName();
                    }
                }
            }
            // If the province matches but the city does not, mCitisDatasMap gets P→[], which
            // updateCities later replaces with [""]. Neither map is cleared between calls, so keys
            // from earlier calls stay unless written again.
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i< provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityBean> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<AreaBean> arealist = cityList.get(j).getAreaList();
                    String[] distrinctNameArray = new String[arealist.size()];
                    AreaBean[] distrinctArray = new AreaBean[arealist.size()];
                    for (int k = 0; k< arealist.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        AreaBean areaBean = new AreaBean(
                                arealist.get(k).getName());
                        distrinctArray[k] = areaBean;
                        distrinctNameArray[k] = areaBean.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers a missing asset or malformed XML; any map entries
            // written before the failure stay in place.
            e.printStackTrace();
            mProvinceDatas = new String[0];
        }
    }

    /**
     * Wheels of the region popup, looked up again each time it is inflated.
     */
    WheelView mProvince;
    WheelView mCity;
    WheelView mArea;
    /**
     * Province names of the narrowed data, indexed the same way as the province wheel.
     */
    protected String[] mProvinceDatas;
    // key - 省 value - 市
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    // key - 市 values - 区
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * Current region choice. It is set by initProvinceDatas, updateCities, updateAreas and the
     * area wheel listener, and read by the OK button and upZhaoHuo.
     */
    protected String mlastProvice = "";
    protected String mlastCity = "";
    protected String mlastArea = "";
    /**
     * Saved province and city that initProvinceDatas uses to narrow the XML data.
     */
    String userProvince = "";
    String userCity = "";

    /**
     * Builds the region popup: three wheels for province, city and area, plus cancel and OK
     * buttons.
     */
    private void initQuYuShuJu() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindowss1, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.graycolor));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.showAsDropDown(tv_anquyu, 0, 0);
        mProvince = (WheelView) view.findViewById(R.id.wv_popchose_province);
        mCity = (WheelView) view.findViewById(R.id.wv_popchose_city);
        mArea = (WheelView) view.findViewById(R.id.wv_popchose_area);
        bn_cancel = (Button) view.findViewById(R.id.bn_popchose_cancel);
        bn_ok = (Button) view.findViewById(R.id.bn_popchose_ok);
        // Reloaded on every call, so the narrowing uses whatever USER_INFO holds at that moment.
        userProvince = preferences.getString("Province", "");
        userCity = preferences.getString("City", "");
        //回显
        initProvinceDatas();
        mArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Scrolling the area wheel updates only mlastArea, looking the name up under the
                // current city; the province and city wheels get no listener here.
                mlastArea = mDistrictDatasMap.get(mlastCity)[newValue];
            }
        });
        bn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        bn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Sends the current choice, which is the first area of the saved city unless the
                // area wheel was scrolled.
                anQuYuFragment.loadData(mlastProvice, mlastCity, mlastArea);
            }
        });
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(activity, mProvinceDatas));
        // Province and city wheels show one row, matching the single narrowed province and city;
        // the area wheel shows five.
        mProvince.setVisibleItems(1);
        mCity.setVisibleItems(1);
        mArea.setVisibleItems(5);
        // Skipped when parsing matched nothing or failed, because updateCities indexes
        // mProvinceDatas. updateCities already ends with updateAreas, so the area wheel is filled
        // twice with the same data.
        if (mProvinceDatas.length > 0) {
            updateCities();
            updateAreas();
        }
    }

    /**
     * Requires mProvinceDatas to have an entry at the current wheel index. A province with no
     * cities, or none matching the saved city, gets a one-item blank list, so the city wheel and
     * updateAreas always have item 0.
     */
    private void updateCities() {
        // Example: with mProvinceDatas ["P"] and index 0, mlastProvice becomes "P" and the city
        // wheel gets mCitisDatasMap's array for "P".
        int pCurrent = mProvince.getCurrentItem();
        mlastProvice = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mlastProvice);
        if (cities == null || cities.length == 0) {
            cities = new String[]{""};
            // The blank list is written back to the map, because updateAreas reads the city array
            // from mCitisDatasMap again.
            mCitisDatasMap.put(mlastProvice, cities);
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<String>(activity, cities));
        mCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Relies on updateCities having set mlastProvice and stored a non-empty city array for it.
        int pCurrent = mCity.getCurrentItem();
        mlastCity = mCitisDatasMap.get(mlastProvice)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mlastCity);
        if (areas == null || areas.length == 0) {
            // Unlike the city fallback, this blank list is not stored in mDistrictDatasMap.
            areas = new String[]{""};
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(activity, areas));
        mArea.setCurrentItem(0);
        // Resets the choice to the first area, or to the blank entry when the city has no areas.
        mlastArea = areas[0].toString();
    }

    /**
     * Same popup as initShiJianShuJu, but with the price options: position 0 sends "1" and
     * position 1 sends "0" to the price list.
     */
    private void initJiaGeShuJu() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindowss, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.graycolor));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.showAsDropDown(tv_anquyu, 0, 0);
        GridView gridView = (GridView) view.findViewById(R.id.gv_popwindow);
        ArrayAdapter<String> quyuadapter = new ArrayAdapter<String>(activity, R.layout.onetextview);
        for (int i = 0; i < choseJiaGe.length; i++) {
            quyuadapter.add(choseJiaGe[i]);
        }
        gridView.setAdapter(quyuadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (position == 0) {
                    anJiaGeFragment.loadData("1");
                } else if (position == 1) {
                    anJiaGeFragment.loadData("0");
                }
            }
        });
    }

    /**
     * Each tab closes any open popup before switching, because the switch may build a new popup
     * and overwrite the popupWindow reference.
     */
    public class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_fragment_zh_anshijian:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    changeToAnShiJian();
                    break;
                case R.id.tv_fragment_zh_anquyu:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    changeToAnQuYu();
                    break;
                case R.id.tv_fragment_zh_anjiage:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    changeToAnJiaGe();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the guide only when the flag is false and no guide has been built on this instance.
     */
    public void toXinShouZhiYin() {
        boolean iszhixin = preferences2.getBoolean("xinshouzhiyin_zhaohuofragment_zhaohuoanshijianquyujiage", false);
        if (iszhixin == false) {
            if (showtips0 == null) {
                initXinShouZhiYin();
            }
        }
    }

    /**
     * Chains three tips over the time, region and price tabs, and each tip's button builds and
     * shows the next. Only the first tip is kept in the showtips0 field; the later ones are
     * locals. The last button saves the flag, so toXinShouZhiYin will not start the guide again,
     * and then opens the time popup.
     */
    private void initXinShouZhiYin() {
        showtips0 = new ShowTipsBuilder(activity)
                .setTarget(tv_anshijian)
                .setTitle("按时间")
                .setDescription("这是按时间早晚找活")
                .setDelay(0)
                .setBackgroundAlpha(128)
                .setCloseButtonColor(Color.RED)
                .setrecfbk(0, 36, 0, 36)
                .setButtonText("下一步")
                .setCloseButtonTextColor(Color.WHITE)
                .setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                    @Override
                    public void gotItClicked() {
                        ShowTipsView showtips0 = new ShowTipsBuilder(activity)
                                .setTarget(tv_anquyu)
                                .setTitle("按区域")
                                .setDescription("这是按区域片区找活")
                                .setDelay(0)
                                .setBackgroundAlpha(128)
                                .setrecfbk(0, 36, 0, 36)
                                .setCloseButtonColor(Color.RED)
                                .setButtonText("下一步")
                                .setCloseButtonTextColor(Color.WHITE)
                                .setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                                    @Override
                                    public void gotItClicked() {
                                        ShowTipsView showtips0 = new ShowTipsBuilder(activity)
                                                .setTarget(tv_anjiage)
                                                .setTitle("按价格")
                                                .setDescription("这是按价格高低找活")
                                                .setDelay(0)
                                                .setBackgroundAlpha(128)
                                                .setrecfbk(0, 36, 0, 36)
                                                .setCloseButtonColor(Color.RED)
                                                .setCloseButtonTextColor(Color.WHITE)
                                                .setButtonText("我知道了")
                                                .setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                                                    @Override
                                                    public void gotItClicked() {
                                                        // commit writes synchronously. Once the flag is
                                                        // true, onHiddenChanged may open the time popup when
                                                        // this fragment is shown again.
                                                        preferences2.edit().putBoolean("xinshouzhiyin_zhaohuofragment_zhaohuoanshijianquyujiage", true).commit();
                                                        initShiJianShuJu();
                                                    }
                                                }).build();
                                        showtips0.show(activity);
                                    }
                                }).build();
                        showtips0.show(activity);
                    }
                }).build();
        showtips0.show(activity);
    }
}
