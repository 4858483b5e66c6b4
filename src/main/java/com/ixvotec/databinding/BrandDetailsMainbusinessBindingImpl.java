/*
 * Binds one brand bean to a brand details screen. It shows names, counts, images and description
 * text, and sets the visibility of several sections from the bean's fields. setBean stores the
 * bean and marks flag 0x1, and invalidateAll marks 0x2; either one requests a rebind.
 * executeBindings later takes and clears those flags under the object lock, works out every text
 * and visibility value, and writes them to the views in one pass. Views in slots 0 to 12 are bound
 * through layout tags, while slots 13 to 20 are only looked up by id and are never written here.
 */
package com.ixvotec.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.tools.Tools;
import com.ixvotec.BR;
import com.ixvotec.R;

public class BrandDetailsMainbusinessBindingImpl extends BrandDetailsMainbusinessBinding {

    /**
     * There are no included sub-layouts, so mapBindings resolves views only from this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the untagged views to their slots, 13 to 20, in the array that mapBindings
     * fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brand_details_app_bar, 13);
        sViewsWithIds.put(R.id.brand_details_icon_framework, 14);
        sViewsWithIds.put(R.id.brand_details_now_distribution, 15);
        sViewsWithIds.put(R.id.brand_details_count_title, 16);
        sViewsWithIds.put(R.id.brand_details_teji_views, 17);
        sViewsWithIds.put(R.id.brand_details_brand_news_views, 18);
        sViewsWithIds.put(R.id.brand_details_sliding_tab_layout, 19);
        sViewsWithIds.put(R.id.brand_details_view_pager, 20);
    }

    public BrandDetailsMainbusinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 21 slots: 0 to 12 for views found by binding tags and 13 to 20 for the ids
        // registered above. The filled array then goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BrandDetailsMainbusinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked, followed by each view
        // cast from its slot; bindings[0] is the SwipeRefreshLayout at the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.common.widget.SlidingTabLayout) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        // mapBindings found these views through their layout tags; clearing the tags afterwards
        // leaves them free for other use.
        this.brandDetailsBrandFlagshipStoreIcon.setTag(null);
        this.brandDetailsBrandNewsLayout.setTag(null);
        this.brandDetailsCount.setTag(null);
        this.brandDetailsExchangeBenefitsArea.setTag(null);
        this.brandDetailsIcon.setTag(null);
        this.brandDetailsImage.setTag(null);
        this.brandDetailsInfo.setTag(null);
        this.brandDetailsNumberOfFans.setTag(null);
        this.brandDetailsNumberOfFansTitle.setTag(null);
        this.brandDetailsSwipeRefreshLayout.setTag(null);
        this.brandDetailsTejiLayout.setTag(null);
        this.brandDetailsTitle.setTag(null);
        this.brandDetailsUploadActivityScreenshots.setTag(null);
        // Marks the root view as belonging to this binding. invalidateAll then schedules the first
        // pass, so the views get values even before setBean is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 0x2 alone; since executeBindings
                // tests 0x3, this flag by itself forces a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters write the flags and executeBindings clears them, so this read takes the same
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean variable is known here. Any other id returns false so the caller can see
        // it was not applied, and a value of the wrong type fails in the cast.
        if (BR.bean == variableId) {
            setBean((com.base.netWork.model.entities.SolrBrand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.base.netWork.model.entities.SolrBrand Bean) {
        // Repeated calls before the rebind runs just overwrite mBean and OR in the same flag, so
        // only the last bean reaches the views.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is not tracked as an observable field, so changes made inside it show only
        // after setBean or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // raises fresh flags and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.netWork.model.entities.SolrBrand bean = mBean;
        java.lang.String beanStatFollowers = null;
        java.lang.String beanStatProducts = null;
        java.lang.String beanBrandName = null;
        java.util.List<com.base.netWork.model.entities.SolrSimple> beanInfos = null;
        java.util.List<com.base.netWork.model.entities.SolrActivity> beanPromote = null;
        java.lang.String beanThumbImage = null;
        java.lang.String beanBrandBackgroundImage = null;
        java.lang.String beanSpecial = null;
        java.lang.String beanContent = null;
        java.lang.String beanUserFollower = null;
        boolean beanStatFollowersEmpty = false;
        boolean beanPromoteNotNull = false;
        boolean beanSpecialInt1 = false;
        boolean notBeanSpecialInt1 = false;
        int beanInfosSize = 0;
        boolean beanInfosSizeInt0 = false;
        int beanSpecialInt1ViewVisibleGone = 0;
        int beanInfosSizeInt0ViewVisibleGone = 0;
        boolean beanFollowerInt1 = false;
        boolean beanPromoteNotEmpty = false;
        java.lang.String statFollowersText = null;
        boolean notSpecialAndFollower = false;
        boolean promoteNotNullAndNotEmpty = false;
        int followerViewVisibleGone = 0;
        int promoteViewVisibleGone = 0;
        boolean beanUserFollowerInt0 = false;
        boolean followerAndUserFollowerInt0 = false;
        int userFollowerViewVisibleGone = 0;

        // Bit 0x1 (new bean) and bit 0x2 (invalidateAll) both lead to a full recompute. With a
        // null bean, every string and list below stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.statFollowers
                    beanStatFollowers = bean.getStatFollowers();
                    // read bean.statProducts
                    beanStatProducts = bean.getStatProducts();
                    // read bean.brandName
                    beanBrandName = bean.getBrandName();
                    // read bean.infos
                    beanInfos = bean.getInfos();
                    // read bean.promote
                    beanPromote = bean.getPromote();
                    // read bean.thumbImage
                    beanThumbImage = bean.getThumbImage();
                    // read bean.brandBackgroundImage
                    beanBrandBackgroundImage = bean.getBrandBackgroundImage();
                    // read bean.special
                    beanSpecial = bean.getSpecial();
                    // read bean.content
                    beanContent = bean.getContent();
                }


                // read TextUtils.isEmpty(bean.statFollowers)
                beanStatFollowersEmpty = TextUtils.isEmpty(beanStatFollowers);
                // read bean.promote != null
                beanPromoteNotNull = beanPromote != null;
                // read Tools.isEquals(bean.special, 1)
                beanSpecialInt1 = Tools.isEquals(beanSpecial, 1);
            // The local copy of dirtyFlags gains extra bits that record which way each condition
            // went; of these, 0x8, 0x800 and 0x2000 gate the conditional reads further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatFollowersEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x800 is set only when promote is non-null, so the size() call below is reached
            // only for an existing list.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanPromoteNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: when Tools.isEquals(bean.special, 1) holds, the flagship store icon and the
            // upload screenshots become VISIBLE. The fan count, its title and the exchange
            // benefits area end up GONE, because the follower checks need a non-special brand.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanSpecialInt1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read bean.infos != null ? bean.infos.size() : 0
                beanInfosSize = (beanInfos != null ? beanInfos.size() : 0);
                // read !Tools.isEquals(bean.special, 1)
                notBeanSpecialInt1 = !beanSpecialInt1;
                // read Tools.isEquals(bean.special, 1) ? View.VISIBLE : View.GONE
                beanSpecialInt1ViewVisibleGone = ((beanSpecialInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.infos.size() > 0
                beanInfosSizeInt0 = (beanInfosSize) > (0);
            // Bit 0x8 is set only for non-special brands and is what allows the follower flag to
            // be read. For special brands bit 0x4 is set instead, and beanFollowerInt1 stays
            // false.
            if((dirtyFlags & 0x3L) != 0) {
                if(notBeanSpecialInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: null infos gives size 0, the test 0 > 0 is false, bit 0x40 is set and the
            // news layout is GONE; a list of 3 items makes it VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanInfosSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read bean.infos.size() > 0 ? View.VISIBLE : View.GONE
                beanInfosSizeInt0ViewVisibleGone = ((beanInfosSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // the follower flag is only read for brands that are not special
        if((dirtyFlags & 0x8L) != 0) {
                // read Tools.isEquals(bean.follower, 1)
                beanFollowerInt1 = Tools.isEquals(bean != null ? bean.getFollower() : null, 1);
        }

        // the promote list size is only read when the list is not null
        if((dirtyFlags & 0x800L) != 0) {
                // read bean.promote.size() != 0
                beanPromoteNotEmpty = (beanPromote != null ? beanPromote.size() : 0) != 0;
        }

        // Example: a statFollowers of null or "" shows the text "0", while "25" is shown as is.
        // The fan views need both a non-special brand and a follower value that matches 1.
        if((dirtyFlags & 0x3L) != 0) {
                // read TextUtils.isEmpty(bean.statFollowers) ? "0" : bean.statFollowers
                statFollowersText = ((beanStatFollowersEmpty) ? (java.lang.String.valueOf(0)) : (beanStatFollowers));
                // read !Tools.isEquals(bean.special, 1) && Tools.isEquals(bean.follower, 1)
                notSpecialAndFollower = (notBeanSpecialInt1) && (beanFollowerInt1);
                // read bean.promote != null && bean.promote.size() != 0
                promoteNotNullAndNotEmpty = (beanPromoteNotNull) && (beanPromoteNotEmpty);
            // Bit 0x2000 set here is what enables the userFollower read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(notSpecialAndFollower) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // Example: a promote list of 0 items, or no list, sets bit 0x10 and hides the teji
            // layout; a list of 2 sets 0x20 and shows it.
            if((dirtyFlags & 0x3L) != 0) {
                if(promoteNotNullAndNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                followerViewVisibleGone = ((notSpecialAndFollower) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                promoteViewVisibleGone = ((promoteNotNullAndNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // the user follower flag is only read when the follower views are shown
        if((dirtyFlags & 0x2000L) != 0) {


                    if (bean != null) {
                        // read bean.userFollower
                        beanUserFollower = bean.getUserFollower();
                    }


                    // read Tools.isEquals(bean.userFollower, 0)
                    beanUserFollowerInt0 = Tools.isEquals(beanUserFollower, 0);
        }

        // The exchange benefits area needs all three conditions: not special, follower matching 1,
        // and userFollower matching 0. If the userFollower read was skipped, beanUserFollowerInt0
        // stays false and the area is GONE.
        if((dirtyFlags & 0x3L) != 0) {
                followerAndUserFollowerInt0 = (notSpecialAndFollower) && (beanUserFollowerInt0);
            if((dirtyFlags & 0x3L) != 0) {
                if(followerAndUserFollowerInt0) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                userFollowerViewVisibleGone = ((followerAndUserFollowerInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All bound views are written together, and only after a bean change or invalidateAll; the
        // views in slots 13 to 20 are left alone.
        if((dirtyFlags & 0x3L) != 0) {
                this.brandDetailsBrandFlagshipStoreIcon.setVisibility(beanSpecialInt1ViewVisibleGone);
                this.brandDetailsBrandNewsLayout.setVisibility(beanInfosSizeInt0ViewVisibleGone);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandDetailsCount, beanStatProducts);
                this.brandDetailsExchangeBenefitsArea.setVisibility(userFollowerViewVisibleGone);
                // Loads the thumbnail through ImageViewAttrAdapter, passing the same default
                // drawable for both drawable arguments; the background image below does the same
                // with its own drawable.
                com.base.adapter.ImageViewAttrAdapter.loadImage(this.brandDetailsIcon,
                    beanThumbImage,
                    getDrawableFromResource(this.brandDetailsIcon, R.drawable.default_product_image),
                    getDrawableFromResource(this.brandDetailsIcon, R.drawable.default_product_image));
                com.base.adapter.ImageViewAttrAdapter.loadImage(this.brandDetailsImage,
                    beanBrandBackgroundImage,
                    getDrawableFromResource(this.brandDetailsImage, R.drawable.ppbj),
                    getDrawableFromResource(this.brandDetailsImage, R.drawable.ppbj));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandDetailsInfo, beanContent);
                // The fan count text and its title share one visibility value, so they always
                // appear or hide together.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandDetailsNumberOfFans, statFollowersText);
                this.brandDetailsNumberOfFans.setVisibility(followerViewVisibleGone);
                this.brandDetailsNumberOfFansTitle.setVisibility(followerViewVisibleGone);
                this.brandDetailsTejiLayout.setVisibility(promoteViewVisibleGone);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandDetailsTitle, beanBrandName);
                this.brandDetailsUploadActivityScreenshots.setVisibility(beanSpecialInt1ViewVisibleGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
