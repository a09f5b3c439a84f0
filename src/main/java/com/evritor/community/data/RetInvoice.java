package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 发票抬头: the titles the user may put on an invoice.
 */
public class RetInvoice extends RetBase {

    private List<InvoiceInfo> list;

    /**
     * This is null until it is set or parsed, so check it before iterating.
     */
    public List<InvoiceInfo> getList() {
        return list;
    }

    public void setList(List<InvoiceInfo> list) {
        this.list = list;
    }

    /**
     * Serializable so a picked title goes back in "key_invoice_info".
     */
    public static class InvoiceInfo implements Serializable {
        private String id;
        // 发票抬头, e.g. 科技园有限公司
        private String invoiceDesc;

        public String getId() {
            return id;
        }

        public String getInvoiceDesc() {
            return invoiceDesc;
        }
    }
}
