// Stand-in for MZBannerView's MZHolderCreator (the library is not served here): makes a new holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
