package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.common.Constants;

/**
 * Body of getUserOrderList, posted as it is. state is the kind of order (1 purchase, 2 sales,
 * 3 outbound, 4 inbound, 5 transfer, 6 sales return); status -1 means any status; dates are
 * yyyy-MM-dd, empty for no bound; the warehouse and zone ids filter the side the goods leave
 * from (out) or arrive at (in).
 */
public class UserOrderListRequestBody {
    public int state;
    public int status = -1;
    public String keyword = "";
    public String startDate = "";
    public String endDate = "";
    public String outWId = "";
    public String outTId = "";
    public String inWId = "";
    public String inTId = "";
    public int pageNum = 1;
    public int pageSize = Constants.DEFAULT_PAGE_SIZE;

    /** An independent copy, so a filter dialog can be cancelled. */
    public UserOrderListRequestBody copy() {
        UserOrderListRequestBody b = new UserOrderListRequestBody();
        b.state = state;
        b.status = status;
        b.keyword = keyword;
        b.startDate = startDate;
        b.endDate = endDate;
        b.outWId = outWId;
        b.outTId = outTId;
        b.inWId = inWId;
        b.inTId = inTId;
        b.pageNum = pageNum;
        b.pageSize = pageSize;
        return b;
    }

}
