/*
 * Reads a charging-order record by passing each field's literal key to HaoResult's inherited find
 * and returning the Object unchanged. The class holds no fields, so its getters are independent
 * and may be called in any order. Many values come in related groups read through separate keys.
 * These include raw codes with Tag or Local forms, amounts with unit-bearing forms such as
 * chargingTotal and chargingTotalWithUnit, and reservations split into date, start time and end
 * time. Nothing here converts units or checks that a group's values agree.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class ChargingOrderResult extends HaoResult {
	
	//充电订单编号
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
	
	//订单状态：0=锁定未插枪，1=锁定，2=已插枪未充电，3=正在充电，4=待支付，5=待评价，6=已结束，7=非正常结束
	public Object findOrderState(){
		return find("orderState");
	}
	
	//UserOrder：订单状态
	public Object findOrderStateLocal(){
		return find("orderStateLocal");
	}
	
	//UserOrder：订单状态：0=锁定未插枪，1=锁定，2=已插枪未充电，3=正在充电，4=待支付，5=待评价，6=已结束，7=非正常结束
	public Object findOrderStateTag(){
		// orderState, orderStateLocal and orderStateTag are three separate keys. Which of them
		// holds a value depends on the data in the result, not on this class.
		return find("orderStateTag");
	}
	
	//订单下一步动作
	public Object findUserOrderNextActionsLocal(){
		return find("userOrderNextActionsLocal");
	}
	
	//是否可用：false = 不可用，true = 可用；true：充电用户登录（已启动的充电服务）
	public Object findIsAvailable(){
		return find("isAvailable");
	}
	
	//UserOrder：是否可用：false = 不可用，true = 可用；true：充电用户登录（已启动的充电服务）
	public Object findIsAvailableTag(){
		return find("isAvailableTag");
	}
	
	//所属充电桩（检查可用状态）：包括未插枪
	public Object findPileAvailableLocal(){
		return find("pileAvailableLocal");
	}
	
	//充电操作码
	public Object findActionCode(){
		return find("actionCode");
	}
	
	//支付方式：0=微信 1=支付宝 2=本地账号
	public Object findPaymentMethod(){
		// paymentMethod and paymentMethodTag further down are separate keys, and this class does
		// not derive one from the other.
		return find("paymentMethod");
	}
	
	//微信支付单号
	public Object findOutTradeNo(){
		return find("outTradeNo");
	}
	
	//支付宝账号
	public Object findPayInfoLocal(){
		return find("payInfoLocal");
	}
	
	//充电方式：充电策略（充电方式），0=标准充生效(立即充)，1=按金额充，2=按时间充，3=按电量充，4=按时间段充(预约充) ，6=按SOC充，7=充满即止
	public Object findChargingType(){
		return find("chargingType");
	}
	
	//充电方式
	public Object findChargingTypeTag(){
		return find("chargingTypeTag");
	}
	
	//充电方式设置值：金额 元，最大值：99，金额以元为单位；SOC充% 6=0，7 =100；充电时间时间单位：小时；充电电量电量单位：Kwh；
	public Object findSettingValue(){
		// This getter does not read chargingType, so interpreting the value needs a separate
		// findChargingType call. For example, value 3 with type 2 means three hours, while the
		// same value with type 3 means 3 kWh.
		return find("settingValue");
	}
	
	//UserOrder：当前值：当前充电百分比等值
	public Object findCurrentValue(){
		return find("currentValue");
	}
	
	//UserOrder：完成百分比：当前完成百分比，根据不同充电方式转换值
	public Object findPercentage(){
		// No conversion by charging type happens in this method; the value comes straight from
		// find.
		return find("percentage");
	}
	
	//UserOrder：剩余时间：以 分为单位的订单剩余时间将广播出充电设备
	public Object findRemainingTime(){
		return find("remainingTime");
	}
	
	//总电量：以度为单位，该订单的总充电电量
	public Object findChargedPower(){
		return find("chargedPower");
	}
	
	//总时间：以分钟为单位，该订单的总充电时间
	public Object findChargedTime(){
		return find("chargedTime");
	}
	
	//预计支付：订单到目前为止的累计费用
	public Object findChargedFee(){
		return find("chargedFee");
	}
	
	//Local：用户充电界面数据
	public Object findChargingInfoLocal(){
		return find("chargingInfoLocal");
	}
	
	//充电提示
	public Object findChargingStepTips(){
		return find("chargingStepTips");
	}
	
	//订单号：提供给用户的不重复号码，具体使用请参考数据库表
	public Object findOrderNo(){
		return find("orderNo");
	}
	
	//区域ID
	public Object findAreaID(){
		return find("areaID");
	}
	
	//充电站ID
	public Object findStationID(){
		return find("stationID");
	}
	
	//所属充电站
	public Object findStationLocal(){
		return find("stationLocal");
	}
	
	//所属充电桩ID
	public Object findPileID(){
		return find("pileID");
	}
	
	//所属充电桩
	public Object findPileLocal(){
		return find("pileLocal");
	}
	
	//所属充电桩编号
	public Object findPileNo(){
		return find("pileNo");
	}
	
	//所属车辆ID
	public Object findCarID(){
		return find("carID");
	}
	
	//订单金额：充电停车总计费用，单位：元；
	public Object findOrderTotal(){
		return find("orderTotal");
	}
	
	//计算费用：用户充电界面数据
	public Object findCalculateChargedFee(){
		return find("calculateChargedFee");
	}
	
	//测试费用：用户充电界面数据
	public Object findTestChargedFee(){
		return find("testChargedFee");
	}
	
	//充电总额：以元为单位，该订单的总充电费用
	public Object findChargingTotal(){
		return find("chargingTotal");
	}
	
	//充电费用：带单位：元的充电费用
	public Object findChargingTotalWithUnit(){
		// Reads a different key from chargingTotal. Use chargingTotal when adding fees, since this
		// form carries a unit.
		return find("chargingTotalWithUnit");
	}
	
	//停车费用：以元为单位，该订单的停车费用
	public Object findParkingFee(){
		return find("parkingFee");
	}
	
	//停车费用带单位：以元为单位，该订单的停车费用
	public Object findParkingFeeLocal(){
		return find("parkingFeeLocal");
	}
	
	//充电时间：以分钟为单位，该订单的充电时间
	public Object findChargingTime(){
		return find("chargingTime");
	}
	
	//充电时间：以分钟为单位，该订单的充电时间
	public Object findChargingTimeLocal(){
		return find("chargingTimeLocal");
	}
	
	//充电电量：以度为单位，该订单的充电电量
	public Object findChargingPower(){
		return find("chargingPower");
	}
	
	//充电开始电量：订单开始时的电量，以小数形式存放
	public Object findChargingStartPower(){
		return find("chargingStartPower");
	}
	
	//扫码类型：
	/* 1：扫描桩上二维码自动选中充电枪
	2：扫描充电枪上的二维码，选择对应枪
	1=扫桩 2=扫枪
	* */
	public Object findChargingScanType(){
		return find("chargingScanType");
	}
	
	//充电结束类型：充电结束类型：0=充满为止 1=按金额 2=按时间 3=按电量 4=按时间段 6=SOC 7=用户主动
	public Object findChargingStopType(){
		// These codes do not line up with chargingType. Code 0 there is immediate standard
		// charging but here means charging until full, and code 7 there is charge-until-full but
		// here means the user stopped.
		return find("chargingStopType");
	}
	
	//备注
	public Object findNote(){
		return find("note");
	}
	
	//评分
	public Object findScore(){
		return find("score");
	}
	
	//预约时间：预约时间，以分钟为单位，分钟时间：以时分 hh:mm
	public Object findReserveTime(){
		return find("reserveTime");
	}
	
	//预约时间：预约时间，以分钟为单位: 日期：yyyy-mm-dd
	public Object findReserveDate(){
		// Reservation date, start time and end time come from separate keys, so combining them
		// into one moment is left to the caller.
		return find("reserveDate");
	}
	
	//UserOrder：预约时间：预约时间的结束时间，但实际可以延期，以分钟为单位，分钟时间：以时分 hh:mm
	public Object findReserveEndTime(){
		return find("reserveEndTime");
	}
	
	//UserOrder：已经预约时间：以分钟为单位，该订单的预约时间（逝去时间）
	public Object findHadReservedTimeLocal(){
		return find("hadReservedTimeLocal");
	}
	
	//UserOrder：预约时间预约时间：以分钟为单位，该订单的预约时间
	public Object findReservationCountdownLocal(){
		return find("reservationCountdownLocal");
	}
	
	//充电开始时间
	public Object findChargingStartTime(){
		return find("chargingStartTime");
	}
	
	//充电结束时间
	public Object findChargingEndTime(){
		return find("chargingEndTime");
	}
	
	//最后操作时间：订单的最后操作时间，也即，控制器返回桩状态，状态变化时间；一般情况下，可用更新时间，但不是强制;可用模糊 过滤时间
	public Object findLastOperatingTime(){
		return find("lastOperatingTime");
	}
	
	//创建时间
	public Object findCreateTime(){
		return find("createTime");
	}
	
	//修改时间
	public Object findModifyTime(){
		return find("modifyTime");
	}
	
	//Local：自检信息
	public Object findSelfCheck(){
		return find("selfCheck");
	}
	
	//Local：用户信息
	public Object findUserLocal(){
		return find("userLocal");
	}
	
	//Local：用户订单支付方式：0=微信 1=支付宝 2=本地
	public Object findPaymentMethodTag(){
		return find("paymentMethodTag");
	}
	
	//使用支付宝退款信息：
	public Object findAliPayRefundLocal(){
		return find("aliPayRefundLocal");
	}
	
	//枪可用：枪信息，用于使用设备使用信息
	public Object findChargerAvailableLocal(){
		return find("chargerAvailableLocal");
	}
	
	//设备分类
	public Object findCategory(){
		// Reads the same key names as ChargerResult's category and chargerNo getters, but from
		// this order's data.
		return find("category");
	}
	
	//设备ID
	public Object findChargerID(){
		return find("chargerID");
	}
	
	//设备标识号
	public Object findChargerNo(){
		return find("chargerNo");
	}
	
	//进度类型
	public Object findProgressType(){
		// progressType has no code list in this class, so callers must treat its value as opaque.
		return find("progressType");
	}
	
}
