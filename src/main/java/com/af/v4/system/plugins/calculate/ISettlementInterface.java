package com.af.v4.system.plugins.calculate;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ISettlementInterface {

    /**
     * 自定义结算，支持直接返回一个手续费或者返回一个实际金额以及实际金额对应的手续费
     * @return 返回如:{charge:10,amount:100}或者{charge:10}，单位是元
     */
    public JSONObject calcCharge(JSONArray orderAllList, BigDecimal amount);

    /**
     * 计算手续费，该方法将手续费算在订单金额里面，也就是实际要转给用户的金额
     * @param voucherList 需要用到的数据
     * @param amount 实际订单支付的金额
     * @return 结果形如：{charge:100,amount:1000,proportion:{xxx:xxx,xxx:xxx},profit:100}
     *         其中charge是实际手续费(注意，是实际手续费，算在amount里面的，也就是说：这部分手续费已经算在变更后的金额内了)
     *                amount是实际转给用户的金额
     *                proportion是手续费占比例情况，比如：分给用户xxx xxx元
     */
    public JSONObject calcAmount(JSONArray voucherList, BigDecimal amount);
}
