/*
 * Gson-mapped recharge screen data: the user's coin balance, a selected marker, and up to five
 * plans. The plans sit under the fixed JSON keys "1" to "5", each read into its own field. Each
 * plan exposes its coin amount and its name twice, once through the raw getters and once through
 * the card-text getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的充值信息
 */
public final class RechargeInfo {
    @SerializedName("list")
    private RechargePlans list;
    @SerializedName("selected")
    private String selected;
    @SerializedName("user_coin")
    private String userCoin;

    public RechargePlans getList() {
        return list;
    }

    public String getSelected() {
        return selected;
    }

    public String getUserCoin() {
        return userCoin;
    }

    /**
     * Fixed slots instead of a map: a plan whose key is missing yields null from its getter, and
     * keys other than "1" to "5" are skipped by Gson.
     */
    public static final class RechargePlans {

        public RechargePlan getPlan1() {
            return plan1;
        }

        public RechargePlan getPlan2() {
            return plan2;
        }

        public RechargePlan getPlan3() {
            return plan3;
        }

        public RechargePlan getPlan4() {
            return plan4;
        }

        public RechargePlan getPlan5() {
            return plan5;
        }

        @SerializedName("1")
        private RechargePlan plan1;
        @SerializedName("2")
        private RechargePlan plan2;
        @SerializedName("3")
        private RechargePlan plan3;
        @SerializedName("4")
        private RechargePlan plan4;
        @SerializedName("5")
        private RechargePlan plan5;

        /**
         * 充值方案
         */
        public static final class RechargePlan {
            /**
             * Price, day count, statuses and selection flag are parsed but have no getters here.
             */
            @SerializedName("recharge_id")
            private String rechargeId;
            @SerializedName("recharge_name")
            private String rechargeName;
            @SerializedName("recharge_price")
            private String rechargePrice;
            @SerializedName("recharge_day")
            private String rechargeDay;
            @SerializedName("recharge_status")
            private String rechargeStatus;
            @SerializedName("recharge_selected")
            private String rechargeSelected;
            @SerializedName("exchange_coin")
            private String exchangeCoin;
            @SerializedName("exchange_status")
            private String exchangeStatus;

            public String getExchangeCoin() {
                return exchangeCoin;
            }

            public String getRechargeId() {
                return rechargeId;
            }

            public String getRechargeName() {
                return rechargeName;
            }

            /** The coin price shown on the plan card. */
            public String getCoinText() {
                // Returns the same field as getExchangeCoin, so both always read identically.
                return exchangeCoin;
            }

            /** The plan name shown under the price, e.g. "月卡". */
            public String getMonthText() {
                // Returns the same field as getRechargeName, so changing the mapping of the plan
                // name changes both.
                return rechargeName;
            }
        }
    }
}
