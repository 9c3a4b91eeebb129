/*
 * Reads a charging-gun record one field at a time. Every getter passes its literal key to
 * HaoResult's inherited find and returns the Object as is, with no parsing, caching or state of
 * its own. Raw codes and their Tag forms (currentType, onlineState, workState, isAvailable) are
 * separate keys. So each pair costs two lookups, and the two may be read in either order. Fields
 * ending in Local are read the same way, and whatever they hold comes back as an Object for the
 * caller to cast.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class ChargerResult extends HaoResult {
	
	//充电枪编号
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
	
	//充电设备类型：PILE= 充电桩；PARKING= 停车桩；PARK_AND_CHARGING = 充停桩
	public Object findCategory(){
		return find("category");
	}
	
	//所属充电站ID
	public Object findStationID(){
		return find("stationID");
	}
	
	//所属充电站
	public Object findStationLocal(){
		return find("stationLocal");
	}
	
	//所属充电桩
	public Object findPileID(){
		return find("pileID");
	}
	
	//充电桩名称：Jun9-2188
	public Object findPileName(){
		return find("pileName");
	}
	
	//充电枪名称：1a
	public Object findChargerName(){
		return find("chargerName");
	}
	
	//名称：Jun9-2188-A：充电站地址+桩+枪
	public Object findName(){
		return find("name");
	}
	
	//充电枪标识号
	public Object findChargerNo(){
		return find("chargerNo");
	}
	
	//所属充电桩标识号
	public Object findPileNo(){
		return find("pileNo");
	}
	
	//二维码URL
	public Object findQrCodeUrl(){
		return find("qrCodeUrl");
	}
	
	//电流类型：0=交流，1=直流
	public Object findCurrentType(){
		return find("currentType");
	}
	
	//ChargingPile：电流类型：0=交流，1=直流
	public Object findCurrentTypeTag(){
		return find("currentTypeTag");
	}
	
	//链接状态：0=离线，1=在线，2=已激活待充电
	public Object findOnlineState(){
		return find("onlineState");
	}
	
	//Charger：链接状态：0=离线，1=在线，2=已激活待充电
	public Object findOnlineStateTag(){
		return find("onlineStateTag");
	}
	
	//工作状态：0=空闲，1=插枪，2=正在充电，3=充电结束，4=占位
	public Object findWorkState(){
		return find("workState");
	}
	
	//Charger：工作状态：0=空闲，1=插枪，2=正在充电，3=充电结束，4=占位
	public Object findWorkStateTag(){
		return find("workStateTag");
	}
	
	//连接器状态：0=已插枪，1=未插枪
	public Object findConnectorState(){
		// Unlike onlineState and workState, connectorState has no Tag getter in this class.
		return find("connectorState");
	}
	
	//所属子网络：1-3，共3个子网络 1:1-8号枪，可能是1 ，也可能是2；2:9-16， 3:17-24
	public Object findLine(){
		// Returned as stored. Nothing here maps a gun number onto its subnetwork, so a caller who
		// needs that range must work it out itself.
		return find("line");
	}
	
	//车位号码：01A
	public Object findParkingSpaceNo(){
		return find("parkingSpaceNo");
	}
	
	//服务期用户ID
	public Object findServingUserID(){
		return find("servingUserID");
	}
	
	//充电订单ID
	public Object findChargingOrderID(){
		return find("chargingOrderID");
	}
	
	//充电提示
	public Object findChargingHelpTips(){
		return find("chargingHelpTips");
	}
	
	//确认充电提示
	public Object findConfirmChargingTips(){
		return find("confirmChargingTips");
	}
	
	//预约次数
	public Object findAppointmentTimes(){
		return find("appointmentTimes");
	}
	
	//充电次数
	public Object findChargingTimes(){
		return find("chargingTimes");
	}
	
	//充电时长
	public Object findChargingTime(){
		// The singular chargingTime is a different key from chargingTimes above. Swapping the two
		// literals would quietly return the count instead of the duration.
		return find("chargingTime");
	}
	
	//充电消費总额
	public Object findTotalConsumption(){
		return find("totalConsumption");
	}
	
	//评分
	public Object findScore(){
		return find("score");
	}
	
	//备注
	public Object findNote(){
		return find("note");
	}
	
	//最后登录时间：使用该设备登录的最后时间
	public Object findLastLoginTime(){
		return find("lastLoginTime");
	}
	
	//创建时间
	public Object findCreateTime(){
		return find("createTime");
	}
	
	//修改时间
	public Object findModifyTime(){
		return find("modifyTime");
	}
	
	//是否可用：false = 不可用，true = 可用；true：充电用户登录（已启动的充电服务）
	public Object findIsAvailable(){
		// Returned as Object rather than boolean, so callers must check its type before casting.
		return find("isAvailable");
	}
	
	//Charger：是否可用：false = 不可用，true = 可用；true：充电用户登录（已启动的充电服务）
	public Object findIsAvailableTag(){
		return find("isAvailableTag");
	}
	
	//所属充电桩（检查可用状态）：包括未插枪
	public Object findPileAvailableLocal(){
		return find("pileAvailableLocal");
	}
	
	//充电枪当前订单（检查订单可用状态）：不包括未插枪
	public Object findCurrentUserOrderLocal(){
		return find("currentUserOrderLocal");
	}
	
}
