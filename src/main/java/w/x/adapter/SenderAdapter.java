/*
 * Lists sender entries in a list view, binding each XBizDeliveryCustom to a recycled row and
 * showing a header above the first entry of each sort-letter group. Each row has four controls.
 * Edit opens NewSenderActivity for a result. Delete, the default star and the common star each
 * post a change through the senderStatus request and touch the row only after that request
 * succeeds. The star toggles change the beans in the shared mData and then call
 * notifyDataSetChanged, so every visible row is redrawn from the updated beans. The hosting
 * context must be both a BaseActivity and a DelSenderSuccess, which is handed each entry whose
 * deletion succeeded.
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

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.activity.NewSenderActivity;
import w.x.activity.SenderActivity;
import w.x.bean.XBizDeliveryCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

/**
 * Relies on BaseImageAdapter for mData, mContext, mInflater and getCount, and casts every element
 * of mData to XBizDeliveryCustom.
 */
public class SenderAdapter extends BaseImageAdapter {

    /**
     * The same object as the constructor's context; it is used to build intents and requests, and
     * it receives the edit result.
     */
    public BaseActivity mCon;
    /**
     * Told after a delete request succeeds; the adapter itself never removes the entry from mData.
     */
    private SenderAdapter.DelSenderSuccess delSenderSuccess;

    public SenderAdapter(Context context) {
        super(context);
        // Both casts throw ClassCastException unless the context is a BaseActivity that also
        // implements DelSenderSuccess.
        mCon = (BaseActivity) context;
        delSenderSuccess = (SenderAdapter.DelSenderSuccess) context;

        // One Animation is loaded here and shared by the star of every row.
        inAnim = AnimationUtils.loadAnimation(mContext, R.anim.star_in);
    }

    private Animation inAnim;


    /**
     * Per-row view holder kept in the row's tag, so findViewById runs only when a new row is
     * inflated.
     */
    public class Item {
        public LinearLayout defalutAddress;//默认地址
        public LinearLayout commonAddress;//常用地址
        public ImageView defalutStar;//默认地址星
        public ImageView commonStar;//常用地址星
        public TextView name;//人名
        public TextView phone;//电话

        public RelativeLayout tvLetter;//分组
        public TextView tvLetterText;//分组

        public ImageView edit;//编辑
        public ImageView del;//删除

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final Item item;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // views are looked up once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.sender_item, parent, false);
            item = new Item();
            item.defalutAddress = (LinearLayout) view.findViewById(R.id.si_default_address);
            item.commonAddress = (LinearLayout) view.findViewById(R.id.si_common_address);

            item.defalutStar = (ImageView) view.findViewById(R.id.si_default_address_star);
            item.commonStar = (ImageView) view.findViewById(R.id.si_common_address_star);

            item.name = (TextView) view.findViewById(R.id.si_name);
            item.phone = (TextView) view.findViewById(R.id.si_phone);

            item.tvLetter = (RelativeLayout) view.findViewById(R.id.si_zimu_layout);
            item.tvLetterText = (TextView) view.findViewById(R.id.si_zimu);


            item.edit = (ImageView) view.findViewById(R.id.si_edit);
            item.del = (ImageView) view.findViewById(R.id.si_del);
            view.setTag(item);
        } else {
            view = convertView;
            item = (Item) view.getTag();
        }

        // Listeners are attached again on every bind, so each click acts on the bean bound to this
        // position now, not the one from when the row was created.
        final XBizDeliveryCustom addressBean = (XBizDeliveryCustom) mData.get(position);
        if (addressBean != null) {
            item.name.setText(addressBean.getDeliveryName());
            item.phone.setText(addressBean.getMobile());

            // Group "0" and group "1" pick the two star images; any other value leaves the image
            // the recycled row already showed.
            if ("0".equals(addressBean.getGroup())) {
                item.commonStar.setImageResource(R.drawable.wx8_10);
            } else if ("1".equals(addressBean.getGroup())) {
                item.commonStar.setImageResource(R.drawable.wx8_12);
            }


            // Status 0 and status 9 are the two states that the default toggle below switches
            // between.
            if (addressBean.getStatus() == 0) {
                item.defalutStar.setImageResource(R.drawable.wx8_10);
            } else if (addressBean.getStatus() == 9) {
                item.defalutStar.setImageResource(R.drawable.wx8_12);
            }

            // The section is the char code of the first sort letter, so "B..." gives 66; the
            // header shows only on the first row whose letters start with that char, so a run of B
            // entries gets one header.
            int section = getSectionForPosition(position);
            if (section != -1) {
                if (position == getPositionForSection(section)) {
                    item.tvLetter.setVisibility(View.VISIBLE);
                    // The header shows the whole sort-letters string, not just its first char.
                    item.tvLetterText.setText(addressBean.getSortLetters());
                } else {
                    item.tvLetter.setVisibility(View.GONE);
                }
            } else {
                //添加标题
                if ((mContext.getString(R.string.changyongdizhi) + "0").equals(addressBean.getSortLetters())) {
                    //绑定内容
                    item.tvLetter.setVisibility(View.VISIBLE);
                    // Rows whose sort letters contain the literal marker get a header only when
                    // their letters equal R.string.changyongdizhi followed by "0"; the header then
                    // shows that string without the suffix.
                    item.tvLetterText.setText(mContext.getString(R.string.changyongdizhi));
                } else {
                    item.tvLetter.setVisibility(View.GONE);
                }
            }

            // Passing the bean as the "delivery" extra compiles only because XBizDeliveryCustom is
            // Serializable or Parcelable; mCon gets the result under
            // SenderActivity.editSenderCode.
            item.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, NewSenderActivity.class);
                    intent.putExtra("delivery", addressBean);
                    mCon.startActivityForResult(intent, SenderActivity.editSenderCode);
                }
            });


            item.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reuses the senderStatus request with status "-1" and sends the
                    // current group unchanged.
                    HashMap<String, Object> maps = new HashMap<String, Object>();
                    maps.put("delivery_id", addressBean.getId());
                    maps.put("delivery_group", addressBean.getGroup());
                    maps.put("status", "-1");

                    BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(maps, DefaultVariable.senderStatus),
                            String.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object data, String msg) {
                            // Runs only on success: it shows the server message, then hands the
                            // bean to the host to update the list.
                            ToastUtil.getInstance(mCon).show(msg);
                            delSenderSuccess.delSuccess(addressBean);
                        }
                    });
                    VolleyController.getInstance(mCon).addToRequestQueue(request);
                }
            });

            final Item finalParItem = item;
            item.defalutAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> maps = new HashMap<String, Object>();
                    maps.put("delivery_id", addressBean.getId());
                    maps.put("delivery_group", addressBean.getGroup());
                    // Status 0 becomes 9, and any other status, 9 included, becomes 0.
                    final int newStatus = addressBean.getStatus() == 0 ? 9 : 0;
                    maps.put("status", newStatus + "");

                    BaseRequest request = new BaseRequest(mCon,
                            NetHeaderHelper.getInstance().getParam(maps, DefaultVariable.senderStatus), String.class,
                            new BaseRequest.RequestSuccess() {
                                @Override
                                public void initData(Object data, String msg) {
                                    // Becoming default: clear the first entry with status 9.
                                    // This runs before addressBean is set to 9.
                                    if (newStatus == 9) {
                                        //重新装载
                                        for (int i = 0; i < mData.size(); i++) {
                                            // The loop breaks after the first match, so any later
                                            // entries at status 9 keep that status.
                                            XBizDeliveryCustom k = (XBizDeliveryCustom) mData.get(i);
                                            if (k != null) {
                                                if (k.getStatus() == 9) {
                                                    k.setStatus(0);
                                                    break;
                                                }
                                            }
                                        }
                                        addressBean.setStatus(9);
                                        finalParItem.defalutStar.setImageResource(R.drawable.wx8_12);
                                    } else {
                                        addressBean.setStatus(0);
                                        finalParItem.defalutStar.setImageResource(R.drawable.wx8_10);
                                    }
                                    // The star is set directly on the holder, and
                                    // notifyDataSetChanged then rebinds every visible row from the
                                    // beans, which also redraws the entry that was reset to 0.
                                    SenderAdapter.this.notifyDataSetChanged();
                                    // Replays the shared animation on this row's star.
                                    finalParItem.defalutStar.startAnimation(inAnim);
                                }
                            }
                            , false
                    );
                    VolleyController.getInstance(mCon).addToRequestQueue(request);
                }
            });

            item.commonAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> maps = new HashMap<String, Object>();
                    maps.put("delivery_id", addressBean.getId());
                    // Group "0" becomes "1", and any other group, "1" included, becomes "0"; the
                    // status is sent unchanged, so the default flag stays as it is.
                    final String newGroup = "0".equals(addressBean.getGroup()) ? "1" : "0";
                    maps.put("delivery_group", newGroup);
                    maps.put("status", addressBean.getStatus() + "");


                    BaseRequest request = new BaseRequest(mCon,
                            NetHeaderHelper.getInstance().getParam(maps, DefaultVariable.senderStatus), String.class,
                            new BaseRequest.RequestSuccess() {
                                @Override
                                public void initData(Object data, String msg) {
                                    // The bean changes only after the server accepts the request,
                                    // so a failed request leaves the star as it was.
                                    addressBean.setGroup(newGroup);

                                    if ("0".equals(addressBean.getGroup())) {
                                        finalParItem.commonStar.setImageResource(R.drawable.wx8_10);
                                    } else if ("1".equals(addressBean.getGroup())) {
                                        finalParItem.commonStar.setImageResource(R.drawable.wx8_12);
                                    }
                                    SenderAdapter.this.notifyDataSetChanged();
                                    finalParItem.commonStar.startAnimation(inAnim);
                                }
                            }
                            , false
                    );
                    VolleyController.getInstance(mContext).addToRequestQueue(request);
                }
            });
        }
        return view;
    }


    /**
     * Returns the char code of the first sort letter, or -1 for entries whose sort letters contain
     * the literal marker text.
     */
    public int getSectionForPosition(int position) {
        //非常用地址，取前面的字母
        if (((XBizDeliveryCustom) mData.get(position)).getSortLetters().indexOf("常用地址") != -1) {
            return -1;
        }
        return ((XBizDeliveryCustom) mData.get(position)).getSortLetters().charAt(0);
    }


    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the earliest index wins: with "B" entries at 3 and 4,
        // section 66 gives 3. Marker entries are compared by their first char too.
        for (int i = 0; i < getCount(); i++) {
            if (((XBizDeliveryCustom) mData.get(i)).getSortLetters().charAt(0) == section) {
                return i;
            }
        }

        // getView calls this only with a section taken from an existing row, so in that use at
        // least that row matches.
        return -1;
    }


    /**
     * Implemented by the hosting activity, which gets the bean once the delete request has
     * succeeded.
     */
    public interface DelSenderSuccess {
        void delSuccess(XBizDeliveryCustom XBizDeliveryCustom);
    }
}
