package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class ChargingCarResult extends HaoResult {
	
	//充电车辆编号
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
	
	//所属充电桩
	public Object findPileID(){
		return find("pileID");
	}
	
	//所属充电桩编号
	public Object findPileNo(){
		return find("pileNo");
	}
	
	//所属子网络：1-3，共3个子网络 1:1-8号枪，可能是1 ，也可能是2；2:9-16， 3:17-24
	public Object findLine(){
		return find("line");
	}
	
	//车辆名称
	public Object findCarName(){
		return find("carName");
	}
	
	//号码
	public Object findNumber(){
		return find("number");
	}
	
	//保留参数 0-65535
	public Object findAttr0x0601(){
		// Hex digits in these keys are lowercase (060a, 061f). A key written as 060A is a
		// different string passed to find.
		return find("attr0x0601");
	}
	
	//车辆识别标识
	public Object findAttr0x0602(){
		return find("attr0x0602");
	}
	
	//额定电压 0-400 V
	public Object findAttr0x0603(){
		return find("attr0x0603");
	}
	
	//额定电流 0-10 A
	public Object findAttr0x0604(){
		return find("attr0x0604");
	}
	
	//允许充电时间最小值 0-3000 min
	public Object findAttr0x0605(){
		return find("attr0x0605");
	}
	
	//允许充电时间最大值 0-3000 min
	public Object findAttr0x0606(){
		return find("attr0x0606");
	}
	
	//最大电池容量 0-500 kWh
	public Object findAttr0x0607(){
		return find("attr0x0607");
	}
	
	//最大电池总电压 0-750 V
	public Object findAttr0x0608(){
		return find("attr0x0608");
	}
	
	//车载电池类型 
/* * 输入范围说明
	0x01： 铅酸电池
	0x02： 镍氢电池
	0x03： 磷酸铁锂电池
	0x04： 锰酸锂电池
	0x05： 钴酸锂电池
	0x06： 三元电池（镍钴锰酸锂电池）
	0x07： 钛酸锂电池
	Oxff： 其他电池
* */
	public Object findAttr0x0609(){
		// The raw code is returned. The battery types listed above are neither mapped nor
		// validated here.
		return find("attr0x0609");
	}
	
	//整车质保日期 0-3000 年
	public Object findAttr0x060a(){
		return find("attr0x060a");
	}
	
	//当前电池电压 0-750.0 V
	public Object findAttr0x060b(){
		// Pack voltages here are in volts, while 0x061b-0x0629 are in mV. For example, 3600 mV
		// from those keys equals 3.6 V on this scale.
		return find("attr0x060b");
	}
	
	//最高允许温度 -50 1-210 摄氏度
	public Object findAttr0x060c(){
		return find("attr0x060c");
	}
	
	//表示当前荷电状态 0-100% %
	public Object findAttr0x060d(){
		return find("attr0x060d");
	}
	
	//需求电压 0-750.0 V
	public Object findAttr0x060e(){
		return find("attr0x060e");
	}
	
	//需求电流 -400.0-400.0 A
	public Object findAttr0x060f(){
		return find("attr0x060f");
	}
	
	//充电模式 0 恒压 1 恒流
	public Object findAttr0x0610(){
		return find("attr0x0610");
	}
	
	//参建充电状态 0 未充满 1 已充满
	public Object findAttr0x0611(){
		return find("attr0x0611");
	}
	
	//当前动力蓄电池电量 0-1000.0 kWh
	public Object findAttr0x0612(){
		return find("attr0x0612");
	}
	
	//整车动力蓄电池总成数目 0-255 个
	public Object findAttr0x0614(){
		return find("attr0x0614");
	}
	
	//当前充电次数 0-65535 次
	public Object findAttr0x0615(){
		return find("attr0x0615");
	}
	
	//充电信息1 0-1023 bit位
	public Object findAttr0x0616(){
		// The bit-field values of 0x0616-0x0618 come back whole. Callers mask out the individual
		// bits themselves.
		return find("attr0x0616");
	}
	
	//熔断器状态1 0-65535 bit位
	public Object findAttr0x0617(){
		return find("attr0x0617");
	}
	
	//电池包状态2 0-4095 bit位
	public Object findAttr0x0618(){
		return find("attr0x0618");
	}
	
	//需求充电电流 0.1-400 A
	public Object findAttr0x0619(){
		return find("attr0x0619");
	}
	
	//加热管温度 -50-120 摄氏度
	public Object findAttr0x061a(){
		return find("attr0x061a");
	}
	
	//电池包内电压1 0-5000 mV
	public Object findAttr0x061b(){
		return find("attr0x061b");
	}
	
	//电池包内电压2 0-5000 mV
	public Object findAttr0x061c(){
		return find("attr0x061c");
	}
	
	//电池包内电压3 0-5000 mV
	public Object findAttr0x061d(){
		return find("attr0x061d");
	}
	
	//电池包内电压4 0-5000 mV
	public Object findAttr0x061e(){
		return find("attr0x061e");
	}
	
	//电池包内电压5 0-5000 mV
	public Object findAttr0x061f(){
		return find("attr0x061f");
	}
	
	//电池包内电压6 0-5000 mV
	public Object findAttr0x0620(){
		return find("attr0x0620");
	}
	
	//电池包内电压7 0-5000 mV
	public Object findAttr0x0621(){
		return find("attr0x0621");
	}
	
	//电池包内电压8 0-5000 mV
	public Object findAttr0x0622(){
		return find("attr0x0622");
	}
	
	//电池包外电压1 0-5000 mV
	public Object findAttr0x0623(){
		return find("attr0x0623");
	}
	
	//电池包外电压2 0-5000 mV
	public Object findAttr0x0624(){
		return find("attr0x0624");
	}
	
	//电池包外电压3 0-5000 mV
	public Object findAttr0x0625(){
		return find("attr0x0625");
	}
	
	//电池包外电压4 0-5000 mV
	public Object findAttr0x0626(){
		return find("attr0x0626");
	}
	
	//电池包外电压5 0-5000 mV
	public Object findAttr0x0627(){
		return find("attr0x0627");
	}
	
	//电池包外电压6 0-5000 mV
	public Object findAttr0x0628(){
		return find("attr0x0628");
	}
	
	//电池包外电压7 0-5000 mV
	public Object findAttr0x0629(){
		return find("attr0x0629");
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
