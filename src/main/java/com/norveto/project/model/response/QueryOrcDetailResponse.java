/*
 * Nests the card fields two levels deep: the response holds a status code and message, its data
 * holds a wrapper, and that wrapper's data holds the fields. Each getter only returns its public
 * field, so a level never set stays null and a caller must check data before calling getData() on
 * it.
 */
package com.norveto.project.model.response;

/**
 * OCR result of an ID card; data.data holds the fields read from the card.
 */
public class QueryOrcDetailResponse {

    public int code;
    public String msg;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            public String name;
            public String idNumber;
            /**
             * A single string covers both birth place and birthday; nothing here splits it.
             */
            public String birthPlaceBirthday;
            public String gender;

            public String getName() {
                return name;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getBirthPlaceBirthday() {
                return birthPlaceBirthday;
            }

            public String getGender() {
                return gender;
            }
        }
    }
}
