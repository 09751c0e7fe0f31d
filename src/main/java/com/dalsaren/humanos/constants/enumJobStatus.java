/*
 * Holds job states with integer codes and Gson names equal to those codes. getName gives a label
 * in Thai, Lao or English, chosen per call by the locale checks in Utils. The codes match
 * enumEmployeeServiceStatus one for one, but here the labels are literal strings rather than
 * string resources.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumJobStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    New(1),
    @SerializedName("2")
    InProgress(2),
    @SerializedName("3")
    Success(3),
    @SerializedName("4")
    Terminated(4),
    ;
    private int value;

    private enumJobStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Starts from an empty string and uses one switch per language. Each switch covers codes 0 to
     * 4, and its default also yields an empty string, so a code with no case shows as blank rather
     * than 'Unassigned'. For example, InProgress under a Lao locale takes the second branch and
     * then case 2.
     */
    public String getName() {
        String value = "";
        if (Utils.isThaiCurrentLocale()) {
            switch (this.value) {
                case 0:
                    value = "อื่นๆ";
                    break;
                case 1:
                    value = "งานใหม่";
                    break;
                case 2:
                    value = "กำลังดำเนินการ";
                    break;
                case 3:
                    value = "เสร็จแล้ว";
                    break;
                case 4:
                    value = "ยกเลิก";
                    break;
                default:
                    value = "";
                    break;
            }
        }
        else if (Utils.isLaoCurrentLocale()) {
            switch (this.value) {
                case 0:
                    value = "ບໍ່ລະບຸ";
                    break;
                case 1:
                    value = "ວຽກໃຫມ່";
                    break;
                case 2:
                    value = "ກຳລັງດຳເນີນການ";
                    break;
                case 3:
                    value = "ສຳເລັດ";
                    break;
                case 4:
                    value = "ຍົກເລີກ";
                    break;
                default:
                    value = "";
                    break;
            }
        }
        else {
            // Any locale that is neither Thai nor Lao lands here and gets English text.
            switch (this.value) {
                case 0:
                    value = "NA";
                    break;
                case 1:
                    value = "New";
                    break;
                case 2:
                    value = "In Progress";
                    break;
                case 3:
                    value = "Success";
                    break;
                case 4:
                    value = "Terminated";
                    break;
                default:
                    value = "";
                    break;
            }
        }
        return value;
    }
}
