package com.evritor.community.goodwelfare;

/**
 * 机票优惠: the web page of the WelfareBean passed in "key_model_parameters_detail", under its
 * name, as every welfare web page is shown.
 */
public class HotelAndTicketWebActivity extends WelfareWebActivity {
}
