package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class ChargingHistoryResult extends HaoResult {
	
	//充电车辆历史编号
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
	
	//所属充电站ID
	public Object findStationID(){
		return find("stationID");
	}
	
	//所属充电桩ID
	public Object findPileID(){
		return find("pileID");
	}
	
	//所属充电车辆
	public Object findCarID(){
		return find("carID");
	}
	
	//号码
	public Object findNumber(){
		return find("number");
	}
	
	//固件名称 0x1001
	public Object findAttr0x0101(){
		// The key is attr0x0101, while the comment lists code 0x1001. Lookups use only the key
		// literal, so follow the attr0x01xx form when adding fields.
		return find("attr0x0101");
	}
	
	//厂商代码 0x1002
	public Object findAttr0x0102(){
		return find("attr0x0102");
	}
	
	//软件代码 0x1003
	public Object findAttr0x0103(){
		return find("attr0x0103");
	}
	
	//硬件代码 0x1004
	public Object findAttr0x0104(){
		return find("attr0x0104");
	}
	
	//最大输出电压 0x1005 0-400 V
	public Object findAttr0x0105(){
		return find("attr0x0105");
	}
	
	//最小输出电压 0x1006 0-400 V
	public Object findAttr0x0106(){
		return find("attr0x0106");
	}
	
	//最大输出电流 0x1007 0-10.0 A
	public Object findAttr0x0107(){
		return find("attr0x0107");
	}
	
	//最小输出电流 0x1008 0-10.0 A
	public Object findAttr0x0108(){
		return find("attr0x0108");
	}
	
	//模块以太网MAC地址 0x1009
	public Object findAttr0x0109(){
		return find("attr0x0109");
	}
	
	//最大输出功率 0x100A 0 -1000.0 kW
	public Object findAttr0x010a(){
		return find("attr0x010a");
	}
	
	//接口标识 0x100B 0 - 255
	public Object findAttr0x010b(){
		return find("attr0x010b");
	}
	
	//工作温度 0x100C -50 - 100 摄氏度
	public Object findAttr0x010c(){
		return find("attr0x010c");
	}
	
	//风扇转速 0x100D 0 - 65535 转/分
	public Object findAttr0x010d(){
		return find("attr0x010d");
	}
	
	//累计工作时间 0x100E 0-999999 h
	public Object findAttr0x010e(){
		// Counters are returned as stored. Hours are not converted, and the 999999 limit is not
		// checked here.
		return find("attr0x010e");
	}
	
	//累计工作次数 0x100F 0-999999
	public Object findAttr0x010f(){
		return find("attr0x010f");
	}
	
	//故障码 0x1010 0-255
	public Object findAttr0x0110(){
		return find("attr0x0110");
	}
	
	//直流模块本地版本号 0x1011 0-255
	public Object findAttr0x0111(){
		return find("attr0x0111");
	}
	
	//模块IP地址 0x1012 0 - 255
	public Object findAttr0x0112(){
		return find("attr0x0112");
	}
	
	//   模块子网掩码 0x1013 0-255
	public Object findAttr0x0113(){
		return find("attr0x0113");
	}
	
	//   模块默认网关 0x1014 0-255
	public Object findAttr0x0114(){
		return find("attr0x0114");
	}
	
	//模块累计放电量 0x1015 0 - 999999 kWh
	public Object findAttr0x0115(){
		return find("attr0x0115");
	}
	
	//模块模式设置 0x1016 1 充电模式 2 放电模式
	public Object findAttr0x0116(){
		// Only 1 and 2 are listed for this field, but any stored value passes through unchecked.
		return find("attr0x0116");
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
	
}
