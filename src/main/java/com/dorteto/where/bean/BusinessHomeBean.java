/*
 * Models a merchant homepage as one data object holding an introduction, a list of content blocks
 * and a list of labels. The class only stores and returns values and does no ordering, splitting
 * or checking. data and both lists stay null until they are set, so callers check them before use.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * A merchant's homepage; data is null while the merchant has none.
 */
public class BusinessHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String businessIntroduction;
        /**
         * detailList and labelList are independent lists; a block's position says nothing about
         * any label.
         */
        private List<DetailListBean> detailList;
        private List<LabelListBean> labelList;

        public String getBusinessIntroduction() {
            return businessIntroduction;
        }

        public void setBusinessIntroduction(String businessIntroduction) {
            this.businessIntroduction = businessIntroduction;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * One content block; photoUrl holds the URLs each followed by ';'.
         */
        public static class DetailListBean {
            private String id;
            private String title;
            private String content;
            /**
             * photoUrl is kept as one String. With String.split(";"), "a.jpg;b.jpg;" gives two
             * entries, because split drops the trailing empty piece.
             */
            private String photoUrl;
            /**
             * sort is only stored here; nothing in this class orders detailList by it, so a caller
             * that wants that order sorts the list itself.
             */
            private int sort;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * type 0 is a system label, 1 a self-defined one.
         */
        public static class LabelListBean {
            private String id;
            private String name;
            /**
             * type is a plain int with no check, so a value other than 0 or 1 is stored unchanged.
             */
            private int type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
