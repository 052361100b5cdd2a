/*
 * Carries two counts, one for collections and one for new items, kept as strings; callers must
 * parse them before doing arithmetic.
 */
package com.elsanix.beauty.beans;

public class MsgPushCountBean {
    private String CollectionCount;
    private String NewCount;

    public String getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        CollectionCount = collectionCount;
    }

    public String getNewCount() {
        return NewCount;
    }

    public void setNewCount(String newCount) {
        NewCount = newCount;
    }
}
