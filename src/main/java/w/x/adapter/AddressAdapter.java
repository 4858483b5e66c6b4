/*
 * Shows a list of delivery addresses and lets the user edit, delete, mark as default or mark as
 * common each one. getView reuses row views through an Item holder kept in the view's tag, fills
 * in the text and star icons from the XBizDeliveryCustom in mData, and shows a letter header only
 * on the first row of each sort-letter group. Each button builds a parameter map, wraps it with
 * NetHeaderHelper under request type 20, or 105 when isSample is set, and queues it on
 * VolleyController. Success callbacks update the bean and icons and then refresh the list, while a
 * delete is reported through DelSuccess.
 */
package w.x.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.activity.AddressManageActivity;
import w.x.activity.NewAddressActivity;
import w.x.bean.XBizDeliveryCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

public class AddressAdapter extends BaseImageAdapter {


    /**
     * Loaded once from star_in and shared by every row. It is replayed on a star icon after a
     * toggle request succeeds.
     */
    private Animation inAnim;

    /**
     * Selects request type 105 instead of 20 for every request and is passed on to the edit
     * screen. The two-argument constructor leaves it false.
     */
    private boolean isSample;

    /**
     * The context is cast to BaseActivity, so it must be one or the constructor throws
     * ClassCastException. con is then used to start the edit screen and to build requests.
     */
    public AddressAdapter(Context context, DelSuccess delSuccess) {
        super(context);
        con = (BaseActivity) context;
        this.delSuccess = delSuccess;
        inAnim = AnimationUtils.loadAnimation(context, R.anim.star_in);
    }

    /**
     * Same as the two-argument constructor, but it also sets isSample.
     */
    public AddressAdapter(Context context, DelSuccess delSuccess, boolean isSample) {
        super(context);
        con = (BaseActivity) context;
        this.delSuccess = delSuccess;
        inAnim = AnimationUtils.loadAnimation(context, R.anim.star_in);
        this.isSample = isSample;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Item item;
        // A null convertView means no row is being recycled. Inflating, looking up the views and
        // tagging the holder is done only then; reused rows take the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.address_list_item, parent, false);
            item = new Item();

            item.defalutAddress = (LinearLayout) convertView.findViewById(R.id.ali_default_address);
            item.commonAddress = (LinearLayout) convertView.findViewById(R.id.ali_common_address);
            item.defalutStar = (ImageView) convertView.findViewById(R.id.ali_default_address_star);
            item.commonStar = (ImageView) convertView.findViewById(R.id.ali_common_address_star);
            item.name = (TextView) convertView.findViewById(R.id.ali_name);
            item.phone = (TextView) convertView.findViewById(R.id.ali_phone);
            item.address = (TextView) convertView.findViewById(R.id.ali_address);
            item.addressTip = (TextView) convertView.findViewById(R.id.ali_address_tip);
            item.tvLetter = (RelativeLayout) convertView.findViewById(R.id.ali_zimu_layout);
            item.tvLetterText = (TextView) convertView.findViewById(R.id.ali_zimu);
            item.editAddress = (ImageView) convertView.findViewById(R.id.ali_edit);
            item.delectAddress = (ImageView) convertView.findViewById(R.id.ali_del);

            convertView.setTag(item);
        } else {
            item = (Item) convertView.getTag();
        }

        // A null entry skips all binding and click listeners for that row.
        final XBizDeliveryCustom addressBean = (XBizDeliveryCustom) mData.get(position);
        if (addressBean != null) {
            // When the country code matches this literal, only the delivery name is shown, with
            // the morenguoneidizhi tip. Otherwise the first and last names are joined with no
            // separator and the morenribendizhi tip is used.
            if ("1440000".equals(addressBean.getCountryCode())) {//本地地址
                item.name.setText(addressBean.getDeliveryName());
                item.addressTip.setText(con.getString(R.string.morenguoneidizhi));
            } else {
                item.name.setText(addressBean.getDeliveryName() + addressBean.getDeliveryLastName());
                item.addressTip.setText(con.getString(R.string.morenribendizhi));
            }
            item.phone.setText(addressBean.getMobile());
            item.address.setText(addressBean.getAddress2().trim());

            // Group "0" shows wx8_10 and group "1" shows wx8_12. The default star below uses the
            // same two drawables for status 0 and 9.
            if ("0".equals(addressBean.getGroup())) {
                item.commonStar.setImageResource(R.drawable.wx8_10);
            } else if ("1".equals(addressBean.getGroup())) {
                item.commonStar.setImageResource(R.drawable.wx8_12);
            }

            if (addressBean.getStatus() == 0) {
                item.defalutStar.setImageResource(R.drawable.wx8_10);
            } else if (addressBean.getStatus() == 9) {
                item.defalutStar.setImageResource(R.drawable.wx8_12);
            }

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现

            if (section != -1) {
                // The header shows only on the first row of a group. Example: with sort letters
                // "A", "B", "B", rows 1 and 2 both get section 66, getPositionForSection(66)
                // returns 1, so row 1 shows the "B" header and row 2 hides it.
                if (position == getPositionForSection(section)) {
                    item.tvLetter.setVisibility(View.VISIBLE);
                    item.tvLetterText.setText(addressBean.getSortLetters());
                } else {
                    item.tvLetter.setVisibility(View.GONE);
                }
            } else {
                LogPrinter.debugError("444444444");
                // Rows whose sort letters contain the changyongdizhi string form their own group.
                // Only the entry equal to that string plus "0" shows a header, and the header is
                // labelled without the "0".
                if ((mContext.getString(R.string.changyongdizhi) + "0").equals(addressBean.getSortLetters())) {
                    item.tvLetter.setVisibility(View.VISIBLE);
                    item.tvLetterText.setText(mContext.getString(R.string.changyongdizhi));
                } else {
                    item.tvLetter.setVisibility(View.GONE);
                }
            }

            // Opens NewAddressActivity with startActivityForResult under
            // AddressManageActivity.addressCode, so the result comes back to con's
            // onActivityResult. It passes the country code, the bean and isSample.
            item.editAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(con, NewAddressActivity.class);
                    intent.putExtra("countryCode", addressBean.getCountryCode());
                    intent.putExtra("delivery", addressBean);
                    intent.putExtra("isSample", isSample);
                    con.startActivityForResult(intent, AddressManageActivity.addressCode);
                }
            });

            item.delectAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting sends the same id and group as an update, with status "-1".
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("delivery_id", addressBean.getId());
                    params.put("delivery_group", addressBean.getGroup());
                    params.put("status", "-1");
                    int type = 20;
                    if (isSample) {
                        type = 105;
                    }
                    // On success this shows the server message and hands the bean to DelSuccess.
                    // The adapter does not take the bean out of mData itself.
                    BaseRequest request = new BaseRequest(con, NetHeaderHelper.getInstance().getParam(params, type), String.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object object, String msg) {
                            ToastUtil.getInstance(con).show(msg);
                            delSuccess.delSuccess(addressBean);
                        }
                    });
                    VolleyController.getInstance(con).addToRequestQueue(request);
                }
            });

            item.defalutAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("delivery_id", addressBean.getId());
                    params.put("delivery_group", addressBean.getGroup());
                    // Captured when the user taps, so the callback acts on the state that was sent
                    // even if the bean changes before the reply.
                    final boolean toDefault = addressBean.getStatus() == 0;
                    // Status 0 sends "9" and any other status sends "0". So tapping a status-9 row
                    // clears it, and tapping a status-0 row asks for it to become the default.
                    params.put("status", addressBean.getStatus() == 0 ? "9" : "0" + "");
                    int type = 20;
                    if (isSample) {
                        type = 105;
                    }
                    BaseRequest request = new BaseRequest(con, NetHeaderHelper.getInstance().getParam(params, type), String.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object object, String msg) {
                            // At most one row keeps status 9. The first row already at 9 is reset
                            // before this row is set. The loop must run first: if it clears this
                            // row, the row is set to 9 again just after.
                            if (toDefault) {
                                for (int i = 0; i < mData.size(); i++) {
                                    XBizDeliveryCustom bean = (XBizDeliveryCustom) mData.get(i);
                                    if (bean != null && bean.getStatus() == 9) {
                                        bean.setStatus(0);
                                        break;
                                    }
                                }
                                addressBean.setStatus(9);

                                item.defalutStar.setImageResource(R.drawable.wx8_12);
                            } else {
                                addressBean.setStatus(0);
                                item.defalutStar.setImageResource(R.drawable.wx8_10);
                            }

                            // Other rows need a full refresh because the loop may have cleared a
                            // star on a different row. The animation is started after the refresh
                            // and plays on this row's held star view.
                            notifyDataSetChanged();
                            item.defalutStar.startAnimation(inAnim);
                        }
                    }, false);
                    VolleyController.getInstance(con).addToRequestQueue(request);
                }
            });

            item.commonAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("delivery_id", addressBean.getId());
                    // Group "0" becomes "1", and any other value, null included, becomes "0". The
                    // current status is sent unchanged as a string.
                    final String newGroup = "0".equals(addressBean.getGroup()) ? "1" : "0";
                    params.put("delivery_group", newGroup);
                    params.put("status", addressBean.getStatus() + "");
                    int type = 20;
                    if (isSample) {
                        type = 105;
                    }
                    BaseRequest request = new BaseRequest(con, NetHeaderHelper.getInstance().getParam(params, type), String.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object object, String msg) {

                            // The sent group, so a second pending tap cannot flip it back.
                            addressBean.setGroup(newGroup);
                            if ("0".equals(addressBean.getGroup())) {
                                item.commonStar.setImageResource(R.drawable.wx8_10);
                            } else if ("1".equals(addressBean.getGroup())) {
                                item.commonStar.setImageResource(R.drawable.wx8_12);
                            }

                            // The full refresh redraws the row from the updated bean. The
                            // animation then plays on the star this holder kept.
                            notifyDataSetChanged();
                            item.commonStar.startAnimation(inAnim);
                        }
                    }, false);
                    VolleyController.getInstance(con).addToRequestQueue(request);
                }
            });
        }

        return convertView;
    }

    /**
     * Returns -1 for any row whose sort letters contain the changyongdizhi string anywhere.
     * Otherwise it returns the char code of the first letter, for example 66 for "B...", which
     * getView compares with getPositionForSection.
     */
    public int getSectionForPosition(int position) {
        if (((XBizDeliveryCustom) mData.get(position)).getSortLetters().indexOf(mContext.getString(R.string.changyongdizhi)) != -1) {
            return -1;
        }
        return ((XBizDeliveryCustom) mData.get(position)).getSortLetters().charAt(0);
    }

    /**
     * A linear scan that returns the first index whose sort letters start with that char code, or
     * -1 if none does. Since getView calls it for each row, binding a row costs time in proportion
     * to the list length.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = ((XBizDeliveryCustom) mData.get(i)).getSortLetters();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * View holder kept in each row's tag so findViewById runs only when a row is inflated.
     */
    public class Item {
        public TextView name;
        public TextView phone;
        public TextView address;
        public TextView addressTip;
        public TextView tvLetterText;

        public LinearLayout defalutAddress;
        public LinearLayout commonAddress;

        public ImageView defalutStar;
        public ImageView commonStar;
        public ImageView editAddress;
        public ImageView delectAddress;

        public RelativeLayout tvLetter;
    }

    /**
     * Host activity used to start the edit screen and to build requests and toasts.
     */
    public BaseActivity con;

    private DelSuccess delSuccess;

    /**
     * Called once for each successful delete, with the deleted bean, after the toast is shown.
     */
    public interface DelSuccess {
        void delSuccess(XBizDeliveryCustom deliveryBean);
    }

}
