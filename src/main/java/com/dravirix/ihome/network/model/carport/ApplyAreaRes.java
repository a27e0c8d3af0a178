/*
 * Holds three nested levels of areas under data: each top area holds InferiorBeanX children, and
 * each of those holds InferiorBean leaves. Every level's toString returns its name, so any widget
 * that shows objects through toString lists them by name.
 */
package com.dravirix.ihome.network.model.carport;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * Answer to the area request: the three-level area tree; the leaf ids are what an application names.
 */
public class ApplyAreaRes extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<InferiorBeanX> inferior;

        public String getName() {
            return name;
        }

        /** The picker's wheels show an area by its name. */
        @Override
        public String toString() {
            return name;
        }

        public List<InferiorBeanX> getInferior() {
            return inferior;
        }

        /**
         * The middle level: a name and its own list of leaves.
         */
        public static class InferiorBeanX {
            private String name;
            private List<InferiorBean> inferior;

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return name;
            }

            public List<InferiorBean> getInferior() {
                return inferior;
            }

            /**
             * Only this level has an id; the two levels above are known by name alone.
             */
            public static class InferiorBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
