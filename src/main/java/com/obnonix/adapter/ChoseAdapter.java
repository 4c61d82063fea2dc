/*
 * Feeds a list view in one of two modes fixed at construction. Type 0 shows the two labels of
 * chosesex with no icon. Type 1 shows thirty named entries, each paired with an id, with a check
 * icon on every row. In type 1 the checked rows are kept as positions in _Selected: oldChecked
 * seeds them from an id string, and taps on the icon in getView toggle them. getSelecteds and
 * getSelectedIds read those positions back as joined names or ids, in the order the rows were
 * checked.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonix.R;

import java.util.ArrayList;
import java.util.List;

public class ChoseAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it holds the icon of the row inflated last; the click
     * handler works on the clicked view instead of this field.
     */
    private ImageView iv_fbzg;
    private Context context;
    /**
     * Drives getCount, getItem, getView and both selection getters; any value other than 0 or 1
     * gives an empty list.
     */
    public int type = 0;//0 性别  1工种
    private String[] chosesex = {"男", "女"};
    /**
     * Positions of checked rows in type 1, in the order they were checked; each one is an index
     * into list.
     */
    private List<Integer> _Selected = new ArrayList<Integer>();
    /**
     * Filled only when type is 1, by initData.
     */
    private List<BgongZhong> list = new ArrayList<BgongZhong>();

    /**
     * For type 1, initData must run before oldChecked so the positions point at entries already in
     * list, and oldxuanze must be non-null because oldChecked calls split on it; for type 0,
     * oldxuanze is ignored.
     */
    public ChoseAdapter(Context context, int type, String oldxuanze) {
        this.context = context;
        this.type = type;
        if (this.type == 1) {
            initData();
            oldChecked(oldxuanze);
        }
    }

    /**
     * Builds list from two parallel arrays, where entry i takes name i and id i. Both arrays must
     * keep the same length and order, because that order fixes the positions used by oldChecked
     * and by the selection.
     */
    private void initData() {
        String[] zhaogongleixingnam = {"电    工", "保    洁",
                "力    工", "木    工", "万能工", "水暖工", "瓦    工",
                "油漆工", "销    售", "司    机", "服务员", "家    政", "安    保",
                "物    业", "零    活", "汽车修理工", "配    菜", "普    工", "导购员",
                "发型师", "迎    宾", "收银员", "营业员", "保    姆", "美容师", "文    员",
                "杂    工", "厨    师", "理货员", "快递员"};
        String[] zhaogongleixingids = {"2B812FB4-0BD4-4777-AB9E-CD46F3AD7046",
                "6F18E17A-6FF4-4FC7-A994-068FCC781DE7", "531E59C2-773D-4EC5-A249-00A0D402CC53",
                "1C46E93A-A1AC-4C66-9297-6E1C450D4D0D", "82831460-05DD-4C92-9E0D-5B4A710BF0E9",
                "E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB", "07B130AC-76B8-4179-925A-B4035B9CD942",
                "2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E", "02611114-F7CF-4550-994F-0A299644EBD2",
                "6AA26921-C7D6-4905-A21D-6F3E4004487E", "6328B0CF-9193-4A8E-BBD9-0907EB466896",
                "8A7DCF47-2FBD-4E6D-8F86-F9B91C016343", "70FDF75A-C682-41B5-A64E-2180A355912E",
                "C53E94CA-8B24-4E23-96DB-CAFFE612D1E4", "56806A01-D2DD-40E8-8638-2DEED98D6893",
                "70909C20-9EEE-43D6-9E6C-5C6A308A3C25", "7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9",
                "1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA", "AA889049-5BC5-4717-8A51-23B7350952E2",
                "E780E815-3D82-4CC0-92E5-2CD87DFB06DE", "FFC4B6C3-0C22-4CC0-85F6-20330897A7E8",
                "6072A202-3B6C-43EA-8E0B-291C4387E234", "C1567BE9-AA29-47AB-B1FA-DE71D5FE6729",
                "796F7085-4059-413E-9BD4-CB4B5C933E84", "CB6D9C9D-04C4-4620-8C15-928980C29D7D",
                "60690D5F-80AF-4C18-A622-5C85C6A1C150", "077DDAFA-8EC2-4695-89AF-C80A4A6CC62A",
                "CBEBDE89-1E7A-4E61-B336-B2295476353D", "68664B48-5C60-4234-B235-F46899DE663C",
                "6D78CB79-238D-4CFC-864B-EAEF7809983C"};
        // The loop is bounded by the names array, so an id array shorter than it would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < zhaogongleixingnam.length; i++) {
            BgongZhong bgongZhong = new BgongZhong();
            bgongZhong.setId(zhaogongleixingids[i]);
            bgongZhong.setMc(zhaogongleixingnam[i]);
            list.add(bgongZhong);
        }
    }

    /**
     * Pairs a display name (mc) with its id; it is used only inside this adapter.
     */
    private class BgongZhong {
        private String mc;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }


    /**
     * Leaves the position present exactly when state is true; the contains checks keep at most one
     * copy and make a repeated call a no-op.
     */
    public void Selectede(int position, boolean state) {
        if (state) {
            if (!_Selected.contains(position)) {
                _Selected.add(position);
            }
        } else {
            if (_Selected.contains(position)) {
                // The cast selects List.remove(Object), which removes the value position; passing
                // the int would select remove(int) and delete whatever sits at that index.
                _Selected.remove((Integer) position);
            }
        }
    }

    /**
     * Turns an "&"-separated id string back into positions. Each piece that equals one of
     * initData's ids adds that id's index there, and unknown pieces are skipped. Example:
     * "6F18E17A-6FF4-4FC7-A994-068FCC781DE7&" splits to one piece, because split drops trailing
     * empty strings, and selects position 1, so output from getSelectedIds reads back in. An empty
     * string gives one empty piece and selects nothing. There is no contains check here, so an id
     * listed twice adds its position twice.
     */
    public void oldChecked(String ids) {
        String[] strs = ids.split("&");
        for (int i = 0; i < strs.length; i++) {
            if (strs[i].equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
                _Selected.add(0);
            } else if (strs[i].equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
                _Selected.add(1);
            } else if (strs[i].equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
                _Selected.add(2);
            } else if (strs[i].equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
                _Selected.add(3);
            } else if (strs[i].equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
                _Selected.add(4);
            } else if (strs[i].equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
                _Selected.add(5);
            } else if (strs[i].equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
                _Selected.add(6);
            } else if (strs[i].equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
                _Selected.add(7);
            } else if (strs[i].equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
                _Selected.add(8);
            } else if (strs[i].equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
                _Selected.add(9);
            } else if (strs[i].equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
                _Selected.add(10);
            } else if (strs[i].equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
                _Selected.add(11);
            } else if (strs[i].equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
                _Selected.add(12);
            } else if (strs[i].equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
                _Selected.add(13);
            } else if (strs[i].equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
                _Selected.add(14);
            } else if (strs[i].equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
                _Selected.add(15);
            } else if (strs[i].equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
                _Selected.add(16);
            } else if (strs[i].equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
                _Selected.add(17);
            } else if (strs[i].equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
                _Selected.add(18);
            } else if (strs[i].equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
                _Selected.add(19);
            } else if (strs[i].equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
                _Selected.add(20);
            } else if (strs[i].equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
                _Selected.add(21);
            } else if (strs[i].equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
                _Selected.add(22);
            } else if (strs[i].equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
                _Selected.add(23);
            } else if (strs[i].equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
                _Selected.add(24);
            } else if (strs[i].equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
                _Selected.add(25);
            } else if (strs[i].equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
                _Selected.add(26);
            } else if (strs[i].equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
                _Selected.add(27);
            } else if (strs[i].equals("68664B48-5C60-4234-B235-F46899DE663C")) {
                _Selected.add(28);
            } else if (strs[i].equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
                _Selected.add(29);
            }
        }
    }

    /**
     * Joins the names of the selected entries in selection order, with every space removed and a
     * comma after each name, the last one included. Example: checking position 3 and then position
     * 0 gives name 3, a comma, name 0, a comma. Returns "" for type 0 or when nothing is selected.
     */
    public String getSelecteds() {
        String retu = "";
        if (type == 1) {
            for (int i = 0; i < _Selected.size(); i++) {
                retu = retu + list.get(_Selected.get(i)).getMc().replace(" ", "") + ",";
            }
        }
        return retu;
    }

    /**
     * Walks the positions the same way as getSelecteds but puts "&" after each id, which is the
     * format oldChecked reads back.
     */
    public String getSelectedIds() {
        String retu = "";
        if (type == 1) {
            for (int i = 0; i < _Selected.size(); i++) {
                retu = retu + list.get(_Selected.get(i)).getId() + "&";
            }
        }
        return retu;
    }

    /**
     * Type 0 has two rows from chosesex and type 1 has one row per list entry; any other type
     * yields no rows.
     */
    @Override
    public int getCount() {
        if (type == 0) {
            return chosesex.length;
        } else if (type == 1) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns the String label for type 0, the private entry object for type 1 and null otherwise;
     * position must be below getCount.
     */
    @Override
    public Object getItem(int position) {
        if (type == 0) {
            return chosesex[position];
        } else if (type == 1) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Tests membership among the stored positions and returns a boxed Boolean that callers use
     * directly in conditions.
     */
    public Boolean getSelected(int position) {
        return _Selected.contains(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call without reusing convertView, so nothing carries over from
     * an earlier row and no reset is needed. Type 0 shows a label with the icon hidden. Type 1
     * shows the name plus a checked or unchecked icon taken from _Selected.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With a null parent, inflate does not apply the layout parameters declared on the row's
        // root.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_zg_fbzg_lv, null);
        TextView tv_fbzg = (TextView) view.findViewById(R.id.tv_adapter_zg_fbzg_lv);
        iv_fbzg = (ImageView) view.findViewById(R.id.iv_adapter_zg_fbzg);
        LinearLayout ll_xiahenxian = (LinearLayout) view.findViewById(R.id.ll_adapter_zg_fbzg);
        if (type != 1) {
            // INVISIBLE keeps the icon's space in the row, so the labels line up the same way in
            // both modes.
            iv_fbzg.setVisibility(View.INVISIBLE);
        }
        if (type == 0) {
            // Only the last row hides ll_xiahenxian; every other row leaves it visible.
            if (position == chosesex.length - 1) {
                ll_xiahenxian.setVisibility(View.GONE);
            }
            tv_fbzg.setText(chosesex[position]);
        } else if (type == 1) {
            if (position == list.size() - 1) {
                ll_xiahenxian.setVisibility(View.GONE);
            }
            tv_fbzg.setText(list.get(position).getMc());
            if (getSelected(position)) {
                iv_fbzg.setImageResource(R.drawable.checkon);
            } else {
                iv_fbzg.setImageResource(R.drawable.checkpr);
            }
            // position is final, so the listener toggles the row it was built for. The icon is
            // repainted here from the new state because the adapter is not notified, and the row
            // would otherwise keep its old image until it is redrawn.
            iv_fbzg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Selectede(position, !getSelected(position));
                    if (getSelected(position)) {
                        ((ImageView) v).setImageResource(R.drawable.checkon);
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.checkpr);
                    }
                }
            });
        }
        return view;
    }

}
