/*
 * Applies the same three-key ordering as CarComparator to ModellistInfo items, checking each later
 * key only when the earlier ones tie.
 */
package com.car.chebaihui.view;

import com.evnoza.rsp.been.ModellistInfo;

import java.util.Comparator;

// 依次按排量升序、年款降序、指导价升序排列
public class CarComparator1 implements Comparator<ModellistInfo> {

	@Override
	public int compare(ModellistInfo obj1, ModellistInfo obj2) {
		int flag = obj1.getOutput().compareTo(obj2.getOutput());
		if (flag == 0) {
			// Passing obj2 before obj1 makes later year values sort first.
			flag = obj2.getYear_type().compareTo(obj1.getYear_type());
			if (flag == 0) {
				flag = Double.compare(obj1.getGuiding_price(), obj2.getGuiding_price());
			}

		}

		return flag;
}
 
}
