/*
 * Reply whose payload pairs a cash amount, an exchange rate, an ingot count and a nested
 * exchange-rate config. Gson's SerializedName maps the config's numeric keys onto Java fields,
 * because names like "1" or "1000" are not valid identifiers. The classes only store values, and
 * no conversion between ingot and cash happens here.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import com.google.gson.annotations.SerializedName;

public class GoldWithInfoBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * A double, while ingot and exchange_rate are ints; nothing here derives cash from the
         * other two.
         */
        private double cash;
        private int exchange_rate;
        /**
         * Null when absent; its four string entries can each be null independently of the others.
         */
        private ExchangeRateConfigBean exchange_rate_config;
        private int ingot;

        public double getCash() {
            return cash;
        }

        public int getExchange_rate() {
            return exchange_rate;
        }

        public ExchangeRateConfigBean getExchange_rate_config() {
            return exchange_rate_config;
        }

        public int getIngot() {
            return ingot;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setExchange_rate(int exchange_rate) {
            this.exchange_rate = exchange_rate;
        }

        public void setExchange_rate_config(ExchangeRateConfigBean exchange_rate_config) {
            this.exchange_rate_config = exchange_rate_config;
        }

        public void setIngot(int ingot) {
            this.ingot = ingot;
        }

        /**
         * Holds exactly four entries, keyed "1", "1000", "3000" and "5000". Any other key in the
         * incoming data has no field here, and Gson skips it by default.
         */
        public static class ExchangeRateConfigBean {

            /**
             * The field name starts with an underscore and a dollar sign because a Java identifier
             * cannot begin with a digit; the annotation supplies the real key.
             */
            @SerializedName("1")
            private String _$1;
            @SerializedName("1000")
            private String _$1000;
            @SerializedName("3000")
            private String _$3000;
            @SerializedName("5000")
            private String _$5000;

            /**
             * The getters and setters keep the same _$ prefix so that their names line up with the
             * fields they wrap.
             */
            public String get_$1() {
                return _$1;
            }

            public String get_$1000() {
                return _$1000;
            }

            public String get_$3000() {
                return _$3000;
            }

            public String get_$5000() {
                return _$5000;
            }

            public void set_$1(String _$1) {
                this._$1 = _$1;
            }

            public void set_$1000(String _$1000) {
                this._$1000 = _$1000;
            }

            public void set_$3000(String _$3000) {
                this._$3000 = _$3000;
            }

            public void set_$5000(String _$5000) {
                this._$5000 = _$5000;
            }
        }
    }
}
