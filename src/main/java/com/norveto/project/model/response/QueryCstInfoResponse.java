/*
 * Maps the customer-profile reply: the basic details and the company as single objects, and
 * education, addresses and relatives as lists. Every data class is Serializable, so the whole
 * profile can be passed on in a Bundle or an Intent extra. The outer response class is not
 * Serializable, so pass data rather than the response.
 */
package com.norveto.project.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable; writing an instance with Java serialization throws NotSerializableException.
 */
public class QueryCstInfoResponse {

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

    /**
     * Java serialization writes the value of every field, so each nested class here also
     * implements Serializable. The List fields must hold a list class that is serializable at
     * runtime, such as ArrayList.
     */
    public static class DataBean implements Serializable {

        /**
         * A single object; null when the reply leaves it out.
         */
        public CstBasicInfoDtoBean cstBasicInfoDto;
        /**
         * A list of entries, each holding only highestDegree; it may be null or empty.
         */
        public List<CstEducationInfoDtoBean> cstEducationInfoDto;
        /**
         * Null or empty when the reply sends no address.
         */
        public List<CstPermanentAddressInfoDtoBean> cstPermanentAddressInfoDto;
        /**
         * Each entry is one contact with a name, relationship and number; the list is null or
         * empty when none are sent.
         */
        public List<CstRelativesInfoDtoBean> cstRelativesInfoDto;
        public CstCompanyInfoDtoBean cstCompanyInfoDto;

        public CstBasicInfoDtoBean getCstBasicInfoDto() {
            return cstBasicInfoDto;
        }

        public List<CstEducationInfoDtoBean> getCstEducationInfoDto() {
            return cstEducationInfoDto;
        }

        public List<CstPermanentAddressInfoDtoBean> getCstPermanentAddressInfoDto() {
            return cstPermanentAddressInfoDto;
        }

        public List<CstRelativesInfoDtoBean> getCstRelativesInfoDto() {
            return cstRelativesInfoDto;
        }

        public CstCompanyInfoDtoBean getCstCompanyInfoDto() {
            return cstCompanyInfoDto;
        }

        /**
         * All six fields are strings, including birthday, custSex and marriageSts, so any format
         * checks are left to the caller.
         */
        public static class CstBasicInfoDtoBean implements Serializable {

            public String custName;
            public String idNo;
            public String birthday;
            public String custSex;
            public String custEmail;
            public String marriageSts;

            public String getCustName() {
                return custName;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCustSex() {
                return custSex;
            }

            public String getCustEmail() {
                return custEmail;
            }

            public String getMarriageSts() {
                return marriageSts;
            }
        }

        public static class CstEducationInfoDtoBean implements Serializable {

            public String highestDegree;

            public String getHighestDegree() {
                return highestDegree;
            }
        }

        /**
         * Each level of the address is held as a name, plus a free-text detail line.
         */
        public static class CstPermanentAddressInfoDtoBean implements Serializable {

            public String proviceName;
            public String cityName;
            public String areaName;
            public String addressDetail;

            public String getProviceName() {
                return proviceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAddressDetail() {
                return addressDetail;
            }
        }

        public static class CstRelativesInfoDtoBean implements Serializable {

            public String relaName;
            public String relationship;
            public String contactNumber;

            public String getRelaName() {
                return relaName;
            }

            public String getRelationship() {
                return relationship;
            }

            public String getContactNumber() {
                return contactNumber;
            }
        }

        /**
         * The company address parts mirror the permanent-address fields, with a company prefix.
         */
        public static class CstCompanyInfoDtoBean implements Serializable {

            public String companyName;
            public String industryCotagory;
            public String companyProvName;
            public String companyCityName;
            public String companyAreaName;
            public String companyAddressDetail;
            /**
             * A String, not a number, so it must be parsed before any comparison or sum.
             */
            public String salary;

            public String getCompanyName() {
                return companyName;
            }

            public String getIndustryCotagory() {
                return industryCotagory;
            }

            public String getCompanyProvName() {
                return companyProvName;
            }

            public String getCompanyCityName() {
                return companyCityName;
            }

            public String getCompanyAreaName() {
                return companyAreaName;
            }

            public String getCompanyAddressDetail() {
                return companyAddressDetail;
            }

            public String getSalary() {
                return salary;
            }
        }
    }
}
