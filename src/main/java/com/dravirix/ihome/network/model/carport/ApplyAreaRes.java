package com.dravirix.ihome.network.model.carport;

import java.util.List;

/**
 * The three-level area tree a new space is applied under (E29). The names are what the picker
 * shows.
 */
public class ApplyAreaRes {
    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<InferiorBeanX> inferior;

        public String getName() {
            return name;
        }

        public List<InferiorBeanX> getInferior() {
            return inferior;
        }

        public static class InferiorBeanX {
            private int id;
            private String name;
            private List<InferiorBean> inferior;

            public String getName() {
                return name;
            }

            public List<InferiorBean> getInferior() {
                return inferior;
            }

            public static class InferiorBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
