/*
 * Maps the payment guide: two lists of steps, in fields named ATM and OTC. Each step holds a way,
 * type, content and image URL, all as strings.
 */
package com.norveto.project.model.response;

import java.util.List;

public class PayGuideResponse {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null or empty when the reply has no ATM steps.
         */
        public List<ATMBean> ATM;
        /**
         * Its elements are ATMBeans as well, because OTCBean adds nothing, so code that takes an
         * ATMBean takes these too.
         */
        public List<OTCBean> OTC;

        public List<ATMBean> getATM() {
            return ATM;
        }

        public List<OTCBean> getOTC() {
            return OTC;
        }

        public static class ATMBean {

            public String way;
            public String type;
            public String content;
            public String imgUrl;

            public String getWay() {
                return way;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * The steps at a counter (OTC), written like the ATM steps.
         */
        public static class OTCBean extends ATMBean {
        }
    }
}
