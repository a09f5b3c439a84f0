package com.evritor.community.code;

/**
 * 更改已选的通行区域: the area picker, opened from the list of the chosen areas
 * (ChooseAreaDetailsActivity), which reads the cache again on return.
 */
public class ChosenAreaActivity extends ChooseAreaActivity {
}
