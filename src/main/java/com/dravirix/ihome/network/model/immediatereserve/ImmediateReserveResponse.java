/*
 * Models the reply to an immediate-reserve request: an error code and message plus a data object
 * describing one parking lot and a plate. The data object also holds two lists, one of fee entries
 * and one of time slots, each built from its own nested bean. None of these classes compute
 * anything. Every getter returns its field as stored, and lists and strings stay null until set.
 */
package com.dravirix.ihome.network.model.immediatereserve;

import java.util.List;

public class ImmediateReserveResponse {

    private DataBean data;
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Groups the lot's name, id, address and kind, three int timing values plus one long time
     * point, a fee description, the plate id and number, and the fee and time-slot lists.
     */
    public static class DataBean {
        private String parklotName;
        private int parklotId;
        private String address;
        private int advanceReservationTime;
        /**
         * advanceReservationTimePoint is long while the other timing fields are int, so it can
         * hold values past 2147483647, such as the thirteen-digit samples in the nested beans.
         */
        private long advanceReservationTimePoint;
        private int maxDelayTime;
        /**
         * maxDelayTime and freeCancellationTime are ints with no unit stated in the code, and they
         * read 0 when the reply leaves them unset.
         */
        private int freeCancellationTime;
        private String feeIntro;
        /**
         * parklotKind is a plain int; no constants or checks here limit its values.
         */
        private int parklotKind;
        private int plateId;
        private String plateNo;
        /**
         * Both lists are returned by reference, so a caller that modifies a returned list changes
         * the stored one.
         */
        private List<FeeListBean> feeList;
        /**
         * Each reserveTimeList entry carries an id with a start and end value; getReserveTimeList
         * returns null if the reply set no list.
         */
        private List<ReserveTimeListBean> reserveTimeList;

        public String getAddress() {
            return address;
        }

        public int getAdvanceReservationTime() {
            return advanceReservationTime;
        }

        public long getAdvanceReservationTimePoint() {
            return advanceReservationTimePoint;
        }

        public String getFeeIntro() {
            return feeIntro;
        }

        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        public int getFreeCancellationTime() {
            return freeCancellationTime;
        }

        public int getMaxDelayTime() {
            return maxDelayTime;
        }

        public int getParklotId() {
            return parklotId;
        }

        public int getParklotKind() {
            return parklotKind;
        }

        public String getParklotName() {
            return parklotName;
        }

        public int getPlateId() {
            return plateId;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public List<ReserveTimeListBean> getReserveTimeList() {
            return reserveTimeList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdvanceReservationTime(int advanceReservationTime) {
            this.advanceReservationTime = advanceReservationTime;
        }

        public void setAdvanceReservationTimePoint(long advanceReservationTimePoint) {
            this.advanceReservationTimePoint = advanceReservationTimePoint;
        }

        public void setFeeIntro(String feeIntro) {
            this.feeIntro = feeIntro;
        }

        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        public void setFreeCancellationTime(int freeCancellationTime) {
            this.freeCancellationTime = freeCancellationTime;
        }

        public void setMaxDelayTime(int maxDelayTime) {
            this.maxDelayTime = maxDelayTime;
        }

        public void setParklotId(int parklotId) {
            this.parklotId = parklotId;
        }

        public void setParklotKind(int parklotKind) {
            this.parklotKind = parklotKind;
        }

        public void setParklotName(String parklotName) {
            this.parklotName = parklotName;
        }

        public void setPlateId(int plateId) {
            this.plateId = plateId;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public void setReserveTimeList(List<ReserveTimeListBean> reserveTimeList) {
            this.reserveTimeList = reserveTimeList;
        }

        public static class FeeListBean {
            /**
             * id : 1
             * finishTime : 1523844000000
             * fee : 5.0
             */

            private int id;
            /**
             * finishTime needs long because a value like 1523844000000 is far above the int limit
             * of 2147483647.
             */
            private long finishTime;
            private double fee;

            /**
             * feeAmount is an int widened to double, so 5 becomes 5.0 as in the sample; a
             * fractional fee can only be stored through setFee.
             */
            public FeeListBean(int id, long finishTime, int feeAmount) {
                this.id = id;
                this.finishTime = finishTime;
                this.fee = feeAmount;
            }

            public double getFee() {
                return fee;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public int getId() {
                return id;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class ReserveTimeListBean {
            /**
             * id : 1
             * startTime : 1524020400000
             * endTime : 1524024000000
             */

            private int id;
            private long startTime;
            private long endTime;

            /**
             * The constructor stores startTime and endTime as given without checking their order;
             * in the sample pair startTime comes first and the two differ by 3600000.
             */
            public ReserveTimeListBean(int id, long startTime, long endTime) {
                this.id = id;
                this.startTime = startTime;
                this.endTime = endTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }
}
