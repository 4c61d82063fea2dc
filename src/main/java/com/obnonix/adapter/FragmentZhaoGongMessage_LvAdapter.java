/*
 * Feeds a message list in which each row shows three things: an icon that showImg picks from the
 * other user's head-portrait value, a title and subtitle chosen by the message type, and the
 * creation time cut down to time of day. Rows are recycled through a ViewHolder kept as the view
 * tag and cleared by resetviewholder before they are refilled. The list is held by reference and
 * swapped by reFrush, which also notifies the list view. Both SimpleDateFormat fields are shared
 * by every getView call.
 */
package com.obnonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ZGHMessageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentZhaoGongMessage_LvAdapter extends BaseAdapter {

    /**
     * The constructor and reFrush replace this with the caller's list object itself; no copy is
     * made.
     */
    private List<ZGHMessageBean> list = new ArrayList<ZGHMessageBean>();
    private Context context;

    /**
     * Parses the creation time: 'T' between date and time, then milliseconds, then a numeric zone
     * offset such as +0800, using the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    /**
     * Keeps only hours, minutes and seconds, in the device's default time zone, so the date part
     * is dropped.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");

    public FragmentZhaoGongMessage_LvAdapter(Context context, List<ZGHMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged so the ListView requests its rows
     * again.
     */
    public void reFrush(List<ZGHMessageBean> ll) {
        this.list = ll;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views, found once after inflating and stored as the row's tag, so recycled
     * rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_shijian;
        TextView tv_messagenew;
    }

    /**
     * Clears text left over from the row this view showed before. Without it, a message type with
     * no matching branch or a time that is left unset would show stale text. The icon is not
     * cleared because showImg always sets one.
     */
    private void resetviewholder(ViewHolder v) {
        v.tv_title.setText(null);
        v.tv_subtitle.setText(null);
        v.tv_shijian.setText(null);
    }

    /**
     * Reuses convertView when one is given, and otherwise inflates a row and caches its views.
     * Title and subtitle come from the trimmed, lowercased message type: most types use fixed
     * text, "zixun" uses the other user's name and the message, and "guangbo" uses the message. An
     * unmatched type leaves both empty.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_fragment_zh_message, null);
            viewHolder.iv = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_fragment_zhmessage);
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_adapter_fragment_zhmessage_title);
            viewHolder.tv_subtitle = (TextView) convertView
                    .findViewById(R.id.tv_adapter_fragment_zhmessage_subtitle);
            viewHolder.tv_shijian = (TextView) convertView
                    .findViewById(R.id.tv_adapter_fragment_zhmessage_shijian);
            viewHolder.tv_messagenew = (TextView) convertView
                    .findViewById(R.id.tv_adapter_fragment_zhmessagenew);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            resetviewholder(viewHolder);
        }
        // The new-message marker is hidden on every row.
        viewHolder.tv_messagenew.setVisibility(View.INVISIBLE);
        if (list.size() > 0) {
            String imgth = list.get(position).getOtherUser_HeadPortraitUrl().toString();
            showImg(imgth, viewHolder.iv);
            String messagetype = list.get(position).getMessage_LeiXing().toString().trim().toLowerCase();
            if (messagetype.equals("baoming")) {
                viewHolder.tv_title.setText("报名信息");
                viewHolder.tv_subtitle.setText("招工报名信息");
            } else if (messagetype.equals("zixun")) {
                viewHolder.tv_title.setText(list.get(position).getOtherUser_XingMing().toString());
                viewHolder.tv_subtitle.setText(list.get(position).getMessage_Message().toString());
            } else if (messagetype.equals("kefu")) {
                viewHolder.tv_title.setText("平台");
                viewHolder.tv_subtitle.setText("意见反馈消息");
            } else if (messagetype.equals("zhaogongshenhe")) {
                viewHolder.tv_title.setText("系统广播消息");
                viewHolder.tv_subtitle.setText("招工审核消息");
                // This runs after showImg, so for this type the icon chosen from the head-portrait
                // value is replaced by type_kefu.
                viewHolder.iv.setImageResource(R.drawable.type_kefu);
            } else if (messagetype.equals("zhaogongbaomingshenhe")) {
                viewHolder.tv_title.setText("系统广播消息");
                viewHolder.tv_subtitle.setText("招工报名审核消息");
            } else if (messagetype.equals("guangbo")) {
                viewHolder.tv_title.setText("系统广播消息");
                viewHolder.tv_subtitle.setText(list.get(position).getMessage_Message().toString());
            } else if (messagetype.equals("zhaogongshanchu")) {
                viewHolder.tv_title.setText("系统广播消息");
                viewHolder.tv_subtitle.setText("招工删除消息");
            }
            // If parsing succeeds, the text becomes HH:mm:ss in local time, for example 14:05:09.
            // If parsing throws, strsj keeps the raw value, which is then shown unchanged.
            String strsj = list.get(position).getMessage_CreateTime().toString();
            try {
                strsj = dateFormat2.format(dateFormat.parse(strsj));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An empty raw value or the text "null" fails to parse and stays as it is; this check
            // catches both and leaves the time view empty.
            if (strsj == null || strsj.equals("") || strsj.equals("null")) {
            } else {
                viewHolder.tv_shijian.setText(strsj);
            }
        }
        return convertView;
    }

    /**
     * Maps a key string to a drawable. Null, "", "null" and any unknown key all give type_wu, and
     * each known key selects the drawable of the same name.
     */
    private void showImg(String HeadPortraitUrl, ImageView iv) {
        if (HeadPortraitUrl == null || HeadPortraitUrl.equals("") || HeadPortraitUrl.equals("null")) {
            iv.setImageResource(R.drawable.type_wu);
        } else {
            if (HeadPortraitUrl.equals("type_dian")) {
                iv.setImageResource(R.drawable.type_dian);
            } else if (HeadPortraitUrl.equals("type_jie")) {
                iv.setImageResource(R.drawable.type_jie);
            } else if (HeadPortraitUrl.equals("type_li")) {
                iv.setImageResource(R.drawable.type_li);
            } else if (HeadPortraitUrl.equals("type_mu")) {
                iv.setImageResource(R.drawable.type_mu);
            } else if (HeadPortraitUrl.equals("type_neng")) {
                iv.setImageResource(R.drawable.type_neng);
            } else if (HeadPortraitUrl.equals("type_shui")) {
                iv.setImageResource(R.drawable.type_shui);
            } else if (HeadPortraitUrl.equals("type_wa")) {
                iv.setImageResource(R.drawable.type_wa);
            } else if (HeadPortraitUrl.equals("type_you")) {
                iv.setImageResource(R.drawable.type_you);
            } else if (HeadPortraitUrl.equals("type_xiaoshou")) {
                iv.setImageResource(R.drawable.type_xiaoshou);
            } else if (HeadPortraitUrl.equals("type_siji")) {
                iv.setImageResource(R.drawable.type_siji);
            } else if (HeadPortraitUrl.equals("type_fuwuyuan")) {
                iv.setImageResource(R.drawable.type_fuwuyuan);
            } else if (HeadPortraitUrl.equals("type_jiazheng")) {
                iv.setImageResource(R.drawable.type_jiazheng);
            } else if (HeadPortraitUrl.equals("type_anbao")) {
                iv.setImageResource(R.drawable.type_anbao);
            } else if (HeadPortraitUrl.equals("type_wuye")) {
                iv.setImageResource(R.drawable.type_wuye);
            } else if (HeadPortraitUrl.equals("type_qita")) {
                iv.setImageResource(R.drawable.type_qita);
            } else if (HeadPortraitUrl.equals("type_linghuo")) {
                iv.setImageResource(R.drawable.type_linghuo);
            } else if (HeadPortraitUrl.equals("type_qichexiuli")) {
                iv.setImageResource(R.drawable.type_qichexiuli);
            } else if (HeadPortraitUrl.equals("type_peicai")) {
                iv.setImageResource(R.drawable.type_peicai);
            } else if (HeadPortraitUrl.equals("type_pugong")) {
                iv.setImageResource(R.drawable.type_pugong);
            } else if (HeadPortraitUrl.equals("type_daogou")) {
                iv.setImageResource(R.drawable.type_daogou);
            } else if (HeadPortraitUrl.equals("type_faxingshi")) {
                iv.setImageResource(R.drawable.type_faxingshi);
            } else if (HeadPortraitUrl.equals("type_yingbin")) {
                iv.setImageResource(R.drawable.type_yingbin);
            } else if (HeadPortraitUrl.equals("type_shouyinyuan")) {
                iv.setImageResource(R.drawable.type_shouyinyuan);
            } else if (HeadPortraitUrl.equals("type_yingyeyuan")) {
                iv.setImageResource(R.drawable.type_yingyeyuan);
            } else if (HeadPortraitUrl.equals("type_baomu")) {
                iv.setImageResource(R.drawable.type_baomu);
            } else if (HeadPortraitUrl.equals("type_meirongshi")) {
                iv.setImageResource(R.drawable.type_meirongshi);
            } else if (HeadPortraitUrl.equals("type_wenyuan")) {
                iv.setImageResource(R.drawable.type_wenyuan);
            } else if (HeadPortraitUrl.equals("type_zagong")) {
                iv.setImageResource(R.drawable.type_zagong);
            } else if (HeadPortraitUrl.equals("type_chushi")) {
                iv.setImageResource(R.drawable.type_chushi);
            } else if (HeadPortraitUrl.equals("type_lihuoyuan")) {
                iv.setImageResource(R.drawable.type_lihuoyuan);
            } else if (HeadPortraitUrl.equals("type_kuaidiyuan")) {
                iv.setImageResource(R.drawable.type_kuaidiyuan);
            } else {
                iv.setImageResource(R.drawable.type_wu);
            }
        }
    }

}
