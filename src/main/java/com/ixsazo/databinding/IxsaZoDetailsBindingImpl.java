/*
 * Binds one SolrAdvert to a detail screen. setBean stores the advert and marks it dirty; the data
 * binding framework later calls executeBindings, which reads the advert's fields, formats the
 * money and release-time strings, and shows or hides each section by whether its value is empty,
 * zero or missing. The constructor first resolves 59 view slots through mapBindings, keeps the
 * views that have no id in private fields, and passes the rest to the base class. mDirtyFlags is
 * the only shared state and is guarded by synchronized(this). No field inside the advert is
 * observed, so the screen refreshes only after setBean or invalidateAll.
 */
package com.ixsazo.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.SolrProduct;
import com.base.netWork.model.entities.XBizParam;
import com.base.tools.Tools;
import com.ixsazo.BR;
import com.ixsazo.R;

import java.util.List;

public class IxsaZoDetailsBindingImpl extends IxsaZoDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and resolves every view
        // from this layout alone.
        sIncludes = null;
        // Maps each view id to its slot in the 59-entry bindings array. These ids fill slots 31 to
        // 58, while mapBindings finds slots 0 to 30 through the tags the layout puts on bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brand_benefits_detail_left_btn, 31);
        sViewsWithIds.put(R.id.brand_benefits_detail_right_btn, 32);
        sViewsWithIds.put(R.id.brand_benefits_detail_btn, 33);
        sViewsWithIds.put(R.id.brand_benefits_detail_scrollView, 34);
        sViewsWithIds.put(R.id.brand_benefits_detail_logo_framework, 35);
        sViewsWithIds.put(R.id.brand_benefits_detail_activity_name, 36);
        sViewsWithIds.put(R.id.brand_benefits_detail_advert_status, 37);
        sViewsWithIds.put(R.id.brand_benefits_detail_tag_layout, 38);
        sViewsWithIds.put(R.id.brand_benefits_detail_dowcount_time_layout, 39);
        sViewsWithIds.put(R.id.brand_benefits_detail_dowcount_time, 40);
        sViewsWithIds.put(R.id.brand_benefits_detail_dowcount_time_hour, 41);
        sViewsWithIds.put(R.id.brand_benefits_detail_dowcount_time_min, 42);
        sViewsWithIds.put(R.id.brand_benefits_detail_dowcount_time_sec, 43);
        sViewsWithIds.put(R.id.brand_benefits_detail_price_layout, 44);
        sViewsWithIds.put(R.id.brand_benefits_detail_line1, 45);
        sViewsWithIds.put(R.id.brand_benefits_detail_contribution_require_layout, 46);
        sViewsWithIds.put(R.id.brand_benefits_detail_contribution_require_title, 47);
        sViewsWithIds.put(R.id.brand_benefits_detail_sample_pic_layout, 48);
        sViewsWithIds.put(R.id.brand_benefits_detail_things_avoid_title, 49);
        sViewsWithIds.put(R.id.brand_benefits_detail_delivery_example_title, 50);
        sViewsWithIds.put(R.id.brand_benefits_detail_delivery_example_pic_layout, 51);
        sViewsWithIds.put(R.id.brand_benefits_detail_delivery_material_title, 52);
        sViewsWithIds.put(R.id.brand_benefits_detail_delivery_material_pic_layout, 53);
        sViewsWithIds.put(R.id.brand_benefits_detail_delivery_material_video_pic, 54);
        sViewsWithIds.put(R.id.brand_benefits_detail_download_pic, 55);
        sViewsWithIds.put(R.id.brand_benefits_detail_pro_recyclerView, 56);
        sViewsWithIds.put(R.id.brand_benefits_detail_tablayout_layout, 57);
        sViewsWithIds.put(R.id.brand_benefits_detail_tablayout, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shows the fans value of the first platform. It is hidden together with mboundView9 when that
     * value is empty or Tools.isEquals0 reports it as zero.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Shares sampleValueVisibility with mboundView19, so both hide when sampleValue is null or
     * empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Visible only when the advert's imageExamples list is non-null and has at least one entry.
     */
    @NonNull
    private final android.widget.HorizontalScrollView mboundView26;
    /**
     * Shows the price through the money_mark_str format. mboundView7 and mboundView19 use the same
     * format for agentReward and sampleValue.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Carries no text here; its visibility follows the same fans rule as mboundView10.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public IxsaZoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns 59 slots, which the private constructor
        // then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private IxsaZoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable local fields are tracked, which is why
        // onFieldChange has nothing to do. Each cast index must match where the layout placed that
        // view and the order of the base class parameters; a different view type at a slot fails
        // the cast at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.core.widget.NestedScrollView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[49]
            );
        // Clearing these tags removes the binding markers that mapBindings used to locate the
        // views, so the tags no longer hold binding data.
        this.ixsaZoDetailActivityRewardLayout.setTag(null);
        this.ixsaZoDetailBrandIntroductionLayout.setTag(null);
        this.ixsaZoDetailBrandName.setTag(null);
        this.ixsaZoDetailDeliveryExampleLayout.setTag(null);
        this.ixsaZoDetailDeliveryMaterialDescribe.setTag(null);
        this.ixsaZoDetailDeliveryMaterialLayout.setTag(null);
        this.ixsaZoDetailImage.setTag(null);
        this.ixsaZoDetailInvitationRewardLayout.setTag(null);
        this.ixsaZoDetailLine2.setTag(null);
        this.ixsaZoDetailLine3.setTag(null);
        this.ixsaZoDetailLine4.setTag(null);
        this.ixsaZoDetailLine5.setTag(null);
        this.ixsaZoDetailLine6.setTag(null);
        this.ixsaZoDetailLine7.setTag(null);
        this.ixsaZoDetailLogo.setTag(null);
        this.ixsaZoDetailSampleIntroductionLayout.setTag(null);
        this.ixsaZoDetailSendTime.setTag(null);
        this.ixsaZoDetailThingsAvoidLayout.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.HorizontalScrollView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then schedules the first
        // full bind, so the views hold advert data only once executeBindings has run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bean bit. Bit 0x2 alone
                // still passes the 0x3 mask in executeBindings, so every view is rebound from the
                // current mBean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while setBean or invalidateAll has left a bit that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.bean is recognised. Any other id leaves all state untouched and returns false,
        // telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((SolrAdvert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable SolrAdvert Bean) {
        // The field is written before the dirty bit is raised, so a bind triggered by that bit
        // reads the new advert. Null is accepted and makes the next bind hide every view whose
        // visibility executeBindings computes.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        // requestRebind schedules executeBindings instead of running it here, so several setBean
        // calls before the next frame lead to a single bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change inside a watched object can mark the binding dirty.
        // Edits to the SolrAdvert made after setBean appear only when setBean or invalidateAll is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets setBean run during a bind. Its
            // new bit then waits in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mBean is read once, so the whole pass works from one advert even if setBean swaps it
        // meanwhile.
        SolrAdvert bean = mBean;
        String beanPlatformsGet0Fans = null;
        List<SolrProduct> beanProducts = null;
        String beanPrice = null;
        String beanAgentReward = null;
        List<String> beanImageExamples = null;
        String beanImageBrand = null;
        String beanBrandName = null;
        String beanBrandDetail = null;
        String beanExample = null;
        String beanAvoid = null;
        String beanRequire = null;
        String beanSampleMemo = null;
        String beanImageIndexUrl = null;
        String priceText = null;
        String sendTimeText = null;
        String agentRewardText = null;
        String sampleValueText = null;
        boolean beanPriceEmpty = false;
        boolean beanExampleEmpty = false;
        boolean beanAgentRewardEmpty = false;
        boolean beanImageExamplesNull = false;
        boolean beanProductsNull = false;
        boolean beanPlatformsGet0FansEmpty = false;
        int brandDetailVisibility = 0;
        int exampleVisibility = 0;
        int requireVisibility = 0;
        int sampleValueVisibility = 0;
        int describeVisibility = 0;
        int sampleMemoVisibility = 0;
        int avoidVisibility = 0;

        // Bit 0x1 (bean set) and bit 0x2 (invalidateAll) both require every derived value to be
        // recomputed. The higher bits set below live only in this local copy and record which
        // branch each later step takes.
        if ((dirtyFlags & 0x3L) != 0) {
            String beanPublishTime = null;
            String beanSampleValue = null;
            String beanDescribe = null;
            List<XBizParam> beanPlatforms = null;
            XBizParam beanPlatformsGet0 = null;

                // With a null bean every value stays null, so each TextUtils.isEmpty check below
                // is true and both list-null checks hold.
                if (bean != null) {
                    // read bean.price
                    beanPrice = bean.getPrice();
                    // read bean.publish_time
                    beanPublishTime = bean.getPublish_time();
                    // read bean.brand_detail
                    beanBrandDetail = bean.getBrand_detail();
                    // read bean.example
                    beanExample = bean.getExample();
                    // read bean.agentReward
                    beanAgentReward = bean.getAgentReward();
                    // read bean.require
                    beanRequire = bean.getRequire();
                    // read bean.sampleValue
                    beanSampleValue = bean.getSampleValue();
                    // read bean.imageExamples
                    beanImageExamples = bean.getImageExamples();
                    // read bean.describe
                    beanDescribe = bean.getDescribe();
                    // read bean.sampleMemo
                    beanSampleMemo = bean.getSampleMemo();
                    // read bean.image_index_url
                    beanImageIndexUrl = bean.getImage_index_url();
                    // read bean.products
                    beanProducts = bean.getProducts();
                    // read bean.avoid
                    beanAvoid = bean.getAvoid();
                    // read bean.brand_name
                    beanBrandName = bean.getBrand_name();
                    // read bean.platforms
                    beanPlatforms = bean.getPlatforms();
                    // read bean.image_brand
                    beanImageBrand = bean.getImage_brand();
                }
            // read @string/money_mark_str
            priceText = mboundView5.getResources().getString(R.string.money_mark_str, beanPrice);
            // Emptiness is recorded before any parsing. A null or empty price never reaches
            // Float.parseFloat, because bit 0x1000 is set only for a non-empty price.
            beanPriceEmpty = TextUtils.isEmpty(beanPrice);
            // read @string/release_time_str
            sendTimeText = ixsaZoDetailSendTime.getResources().getString(R.string.release_time_str, beanPublishTime);
            boolean beanBrandDetailEmpty = TextUtils.isEmpty(beanBrandDetail);
            beanExampleEmpty = TextUtils.isEmpty(beanExample);
            beanAgentRewardEmpty = TextUtils.isEmpty(beanAgentReward);
            agentRewardText = mboundView7.getResources().getString(R.string.money_mark_str, beanAgentReward);
            boolean beanRequireEmpty = TextUtils.isEmpty(beanRequire);
            boolean beanSampleValueEmpty = TextUtils.isEmpty(beanSampleValue);
            sampleValueText = mboundView19.getResources().getString(R.string.money_mark_str, beanSampleValue);
            beanImageExamplesNull = beanImageExamples == null;
            boolean beanDescribeEmpty = TextUtils.isEmpty(beanDescribe);
            boolean beanSampleMemoEmpty = TextUtils.isEmpty(beanSampleMemo);
            beanProductsNull = beanProducts == null;
            boolean beanAvoidEmpty = TextUtils.isEmpty(beanAvoid);

            if ((dirtyFlags & 0x3L) != 0) {
                // Example: price "0" sets 0x1000, so the later block parses it to 0.0 and hides
                // the activity reward layout. Price "" sets 0x2000 instead, skips the parse and is
                // treated as zero directly.
                dirtyFlags |= beanPriceEmpty ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanBrandDetailEmpty ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanExampleEmpty ? (0x800L | 0x800000L) : (0x400L | 0x400000L);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanAgentRewardEmpty ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanRequireEmpty ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanSampleValueEmpty ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x800003L) != 0) {
                dirtyFlags |= beanImageExamplesNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanDescribeEmpty ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanSampleMemoEmpty ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // A non-null products list sets 0x4000000000L, the only case in which its size is
                // read later.
                dirtyFlags |= beanProductsNull ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanAvoidEmpty ? 0x8000L : 0x4000L;
            }

            // read bean.platforms.get(0)
            if (beanPlatforms != null && !beanPlatforms.isEmpty()) {
                // Only the first platform is consulted. A null or empty list leaves the fans value
                // null, which then counts as empty.
                beanPlatformsGet0 = beanPlatforms.get(0);
            }
            // Each text section is GONE for a null or empty string and VISIBLE otherwise. For
            // example, brand_detail "" hides both the brand introduction layout and
            // ixsaZoDetailLine2.
            brandDetailVisibility = beanBrandDetailEmpty ? View.GONE : View.VISIBLE;
            exampleVisibility = beanExampleEmpty ? View.GONE : View.VISIBLE;
            requireVisibility = beanRequireEmpty ? View.GONE : View.VISIBLE;
            sampleValueVisibility = beanSampleValueEmpty ? View.GONE : View.VISIBLE;
            describeVisibility = beanDescribeEmpty ? View.GONE : View.VISIBLE;
            sampleMemoVisibility = beanSampleMemoEmpty ? View.GONE : View.VISIBLE;
            avoidVisibility = beanAvoidEmpty ? View.GONE : View.VISIBLE;
            if (beanPlatformsGet0 != null) {
                // read bean.platforms.get(0).fans
                beanPlatformsGet0Fans = beanPlatformsGet0.getFans();
            }
            beanPlatformsGet0FansEmpty = TextUtils.isEmpty(beanPlatformsGet0Fans);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanPlatformsGet0FansEmpty ? 0x80000L : 0x40000L;
            }
        }

        // the numeric checks only run when the value is not empty
        boolean beanProductsSizeEmpty = false;
        // Each block below runs only if the matching not-empty or not-null bit was set earlier, so
        // the size reads and parses never receive null.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            beanProductsSizeEmpty = (beanProducts != null ? beanProducts.size() : 0) == 0;
        }
        boolean beanPriceZero = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            beanPriceZero = Float.parseFloat(beanPrice) == 0.0F;
        }
        boolean beanPlatformsGet0FansZero = false;
        if ((dirtyFlags & 0x40000L) != 0) {
            // Tools.isEquals0 decides whether a non-empty fans value counts as zero.
            beanPlatformsGet0FansZero = Tools.isEquals0(beanPlatformsGet0Fans);
        }
        boolean beanAgentRewardZero = false;
        if ((dirtyFlags & 0x1000000L) != 0) {
            beanAgentRewardZero = Float.parseFloat(beanAgentReward) == 0.0F;
        }
        boolean beanImageExamplesEmpty = false;
        if ((dirtyFlags & 0x40L) != 0) {
            if (bean != null) {
                beanImageExamples = bean.getImageExamples();
            }
            // An empty list is treated like a null one: both end up hiding the image examples
            // strip.
            beanImageExamplesEmpty = (beanImageExamples != null ? beanImageExamples.size() : 0) == 0;
        }

        int imageExamplesVisibility = 0;
        int deliveryExampleVisibility = 0;
        if ((dirtyFlags & 0x800003L) != 0) {
            // A null list skipped the size check above, so it is forced to empty here.
            if (beanImageExamplesNull) {
                beanImageExamplesEmpty = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanImageExamplesEmpty ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The delivery example layout hides only when both the example text and the image
                // list are empty. Example "" with one image stays VISIBLE; example "" with no
                // images goes GONE.
                boolean beanExampleAndImagesEmpty = beanExampleEmpty ? beanImageExamplesEmpty : false;
                imageExamplesVisibility = beanImageExamplesEmpty ? View.GONE : View.VISIBLE;
                dirtyFlags |= beanExampleAndImagesEmpty ? 0x200000000L : 0x100000000L;
                deliveryExampleVisibility = beanExampleAndImagesEmpty ? View.GONE : View.VISIBLE;
            }
        }

        int activityRewardVisibility = 0;
        int invitationRewardVisibility = 0;
        int fansVisibility = 0;
        int productsVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Empty values skipped their numeric checks, so they are marked as zero here. An empty
            // value and a numeric zero therefore hide the same views.
            if (beanPriceEmpty) {
                beanPriceZero = true;
            }
            if (beanPlatformsGet0FansEmpty) {
                beanPlatformsGet0FansZero = true;
            }
            if (beanAgentRewardEmpty) {
                beanAgentRewardZero = true;
            }
            if (beanProductsNull) {
                beanProductsSizeEmpty = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanPriceZero ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanPlatformsGet0FansZero ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanAgentRewardZero ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= beanProductsSizeEmpty ? 0x200L : 0x100L;
            }
            // Example: agentReward "5" parses to 5.0, which is not zero, so the invitation reward
            // layout is VISIBLE; agentReward "0.0" hides it.
            activityRewardVisibility = beanPriceZero ? View.GONE : View.VISIBLE;
            invitationRewardVisibility = beanAgentRewardZero ? View.GONE : View.VISIBLE;
            fansVisibility = beanPlatformsGet0FansZero ? View.GONE : View.VISIBLE;
            productsVisibility = beanProductsSizeEmpty ? View.GONE : View.VISIBLE;
        }
        // All views are written in this one block whenever bit 0x1 or 0x2 was set; no view is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ixsaZoDetailActivityRewardLayout.setVisibility(activityRewardVisibility);
            this.ixsaZoDetailBrandIntroductionLayout.setVisibility(brandDetailVisibility);
            TextViewBindingAdapter.setText(this.ixsaZoDetailBrandName, beanBrandName);
            this.ixsaZoDetailDeliveryExampleLayout.setVisibility(deliveryExampleVisibility);
            // describeVisibility drives three views: the describe view, the material layout and
            // ixsaZoDetailLine6.
            this.ixsaZoDetailDeliveryMaterialDescribe.setVisibility(describeVisibility);
            this.ixsaZoDetailDeliveryMaterialLayout.setVisibility(describeVisibility);
            // The image URL is handed to ImageViewAttrAdapter together with the drawables fetched
            // here, and a null URL is passed on unchanged.
            ImageViewAttrAdapter.loadImage(this.ixsaZoDetailImage, beanImageIndexUrl, getDrawableFromResource(ixsaZoDetailImage, R.drawable.mrt2_13), getDrawableFromResource(ixsaZoDetailImage, R.drawable.mrt2_13));
            this.ixsaZoDetailInvitationRewardLayout.setVisibility(invitationRewardVisibility);
            this.ixsaZoDetailLine2.setVisibility(brandDetailVisibility);
            this.ixsaZoDetailLine3.setVisibility(sampleMemoVisibility);
            this.ixsaZoDetailLine4.setVisibility(avoidVisibility);
            this.ixsaZoDetailLine5.setVisibility(exampleVisibility);
            this.ixsaZoDetailLine6.setVisibility(describeVisibility);
            this.ixsaZoDetailLine7.setVisibility(productsVisibility);
            // The same default_product_image drawable fills both drawable arguments, and 8 is
            // passed as the last argument.
            ImageViewAttrAdapter.loadImageRadius(this.ixsaZoDetailLogo, beanImageBrand, getDrawableFromResource(ixsaZoDetailLogo, R.drawable.default_product_image), getDrawableFromResource(ixsaZoDetailLogo, R.drawable.default_product_image), 8);
            this.ixsaZoDetailSampleIntroductionLayout.setVisibility(sampleMemoVisibility);
            TextViewBindingAdapter.setText(this.ixsaZoDetailSendTime, sendTimeText);
            this.ixsaZoDetailThingsAvoidLayout.setVisibility(avoidVisibility);
            // The fans text and both fans views share fansVisibility, so an empty or zero value
            // hides mboundView10 and mboundView9 together.
            TextViewBindingAdapter.setText(this.mboundView10, beanPlatformsGet0Fans);
            this.mboundView10.setVisibility(fansVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, beanRequire);
            this.mboundView11.setVisibility(requireVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, beanBrandDetail);
            TextViewBindingAdapter.setText(this.mboundView17, beanSampleMemo);
            this.mboundView18.setVisibility(sampleValueVisibility);
            // sampleValueText is built with money_mark_str like the price and agentReward texts,
            // and it is formatted even when the value is empty and the view is hidden.
            TextViewBindingAdapter.setText(this.mboundView19, sampleValueText);
            this.mboundView19.setVisibility(sampleValueVisibility);
            TextViewBindingAdapter.setText(this.mboundView22, beanAvoid);
            TextViewBindingAdapter.setText(this.mboundView25, beanExample);
            this.mboundView25.setVisibility(exampleVisibility);
            this.mboundView26.setVisibility(imageExamplesVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, priceText);
            TextViewBindingAdapter.setText(this.mboundView7, agentRewardText);
            this.mboundView9.setVisibility(fansVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
