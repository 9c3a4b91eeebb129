/*
 * Exposes each field of an account transaction record through its own getter. Every getter passes
 * a fixed key string to the find method inherited from HaoResult and returns that Object without
 * converting it. The class keeps no state of its own, so the getters may be called in any order
 * and any number of times. Callers must cast or parse amounts and state codes themselves.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class AccountTransactionResult extends HaoResult {
	
	//交易ID
	public Object findId(){
		return find("id");
	}
	
	//状态：0=创建 1=删除
	public Object findStatus(){
		return find("status");
	}
	
	//用户ID
	public Object findUserID(){
		return find("userID");
	}
	
	//AccountTransaction：交易流水状态：
/* * 充电流水状态：
 * ""：  全部流水
 * 0=未支付，1=已支付未出账，2=已出账未提现，3=转账中，4=转账失败，5=提现成功，6=退款中，7=退款失败，8=退款成功，9=本地支付未出账，10=本地支付已出账，11=应用假垫资，12=应用真垫资
* */
	public Object findTransactionState(){
		// Reads only the raw transactionState code. findTransactionStateTag reads a separate key,
		// so a caller needing both the code and the tag makes two lookups.
		return find("transactionState");
	}
	
	//AccountTransaction：交易流水状态：
	/* * 充电流水状态：
	 * ""：  全部流水
	 * 0=未支付，1=已支付未出账，2=已出账未提现，3=转账中，4=转账失败，5=提现成功，6=退款中，7=退款失败，8=退款成功，9=本地支付未出账，10=本地支付已出账，11=应用假垫资，12=应用真垫资
	* */
	public Object findTransactionStateTag(){
		return find("transactionStateTag");
	}
	
	//交易单号
	public Object findNumber(){
		return find("number");
	}
	
	//交易流水类型：0=充电，1=提现，2=退款
	public Object findTransactionType(){
		return find("transactionType");
	}
	
	//AccountTransaction：交易流水类型：0=充电，1=提现，2=退款
	public Object findTransactionTypeTag(){
		return find("transactionTypeTag");
	}
	
	//支付方式：0=微信 1=支付宝 2=本地账号
	public Object findPaymentMethod(){
		return find("paymentMethod");
	}
	
	//(充电申请充电)支付方式：0=微信 1=支付宝 2=本地账号
	public Object findPaymentMethodTag(){
		return find("paymentMethodTag");
	}
	
	//描述：
	public Object findTransDescLocal(){
		return find("transDescLocal");
	}
	
	//微信支付单号
	public Object findOutTradeNo(){
		return find("outTradeNo");
	}
	
	//支付宝账号
	public Object findPayInfoLocal(){
		return find("payInfoLocal");
	}
	
	//充电对象:充电订单或充电流水ID
	public Object findChargingOrderID(){
		return find("chargingOrderID");
	}
	
	//充电站名称
	public Object findStationName(){
		return find("stationName");
	}
	
	//交易金额
	public Object findTransactionAmount(){
		return find("transactionAmount");
	}
	
	//带符号的交易金额
	public Object findSignedTransactionAmount(){
		// Reads a separate key from transactionAmount. Nothing here derives the sign from
		// transactionType, so both values come back exactly as stored.
		return find("signedTransactionAmount");
	}
	
	//账户余额
	public Object findAccountBalance(){
		return find("accountBalance");
	}
	
	//创建时间
	public Object findCreateTime(){
		return find("createTime");
	}
	
	//修改时间
	public Object findModifyTime(){
		return find("modifyTime");
	}
	
}
