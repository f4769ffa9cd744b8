/*
 * Mutable bag of fields filled one by one before a draw video page opens. Every field is public
 * and each setter only stores its value, so direct assignment and the setters are interchangeable.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.core.model.AuthorInfo;

import java.util.List;
import java.util.Map;

/**
 * What a draw video page shows: its items, where it was opened from, its ad ids and extras.
 */
public class DrawFragmentArgs {
    /**
     * Unset object fields stay null and numeric ones stay 0, so an unset int cannot be told apart
     * from a set 0.
     */
    public List<AuthorInfo> itemList;
    public int tabIndex;
    public int pageIndex;
    /**
     * item and parentItem are separate references, and either may be null when not set.
     */
    public AuthorInfo item;
    public String adCodeId;
    public String nativeAdCodeId;
    public int from;
    public String extraParam;
    public int offset;
    public long extraLong;
    public int extraInt;
    public String extraString;
    public int extraOffset;
    public String scene;
    public int position;
    /**
     * Stored by reference, like itemList, so later changes by the caller show through.
     */
    public Map<String, Object> commonParams;
    public AuthorInfo parentItem;

    /**
     * Each call gives a new instance; nothing is pooled or reset.
     */
    public static DrawFragmentArgs obtain() {
        return new DrawFragmentArgs();
    }

    /**
     * Unlike those of ReportParams, these setters return void, so calls cannot be chained.
     */
    public void setItemList(List<AuthorInfo> itemList) {
        this.itemList = itemList;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setItem(AuthorInfo item) {
        this.item = item;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setNativeAdCodeId(String nativeAdCodeId) {
        this.nativeAdCodeId = nativeAdCodeId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setExtraLong(long extraLong) {
        this.extraLong = extraLong;
    }

    public void setExtraInt(int extraInt) {
        this.extraInt = extraInt;
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
    }

    public void setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCommonParams(Map<String, Object> commonParams) {
        this.commonParams = commonParams;
    }

    public void setParentItem(AuthorInfo parentItem) {
        this.parentItem = parentItem;
    }
}
