/*
 * Reads area records by passing fixed keys to the inherited find and returning the Object
 * untouched. The parent and branch getters each read their own key and do no tree walking.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

@SuppressWarnings("unchecked")
public class AreaResult extends HaoResult {
	
	//编号
	public Object findId(){
		return find("id");
	}
	
	//名称
	public Object findAreaName(){
		return find("areaName");
	}
	
	//父节点
	public Object findAreaParent(){
		return find("areaParent");
	}
	
	//主干
	public Object findAreaMain(){
		return find("areaMain");
	}
	
	//分枝
	public Object findAreaSecond(){
		return find("areaSecond");
	}
	
	//细枝
	public Object findAreaThird(){
		return find("areaThird");
	}
	
	//级别【1：国家，2：省市，3：地区】
	public Object findLvl(){
		return find("lvl");
	}
	
}
