/*
 * Pairs an integer id with a selected flag that starts false.
 */
package com.drareno.cn.biz.common.model;

public class SelectionState {
	public int id;
	public boolean selected;
	
	public SelectionState(int id) {
		super();
		this.id = id;
	}

}
