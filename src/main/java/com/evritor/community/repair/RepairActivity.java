package com.evritor.community.repair;

import com.evritor.community.complain.ComplainActivityNew;

/**
 * 报修: the complaint form with the repair types.
 */
public class RepairActivity extends ComplainActivityNew {

    @Override
    protected boolean isRepair() {
        return true;
    }
}
