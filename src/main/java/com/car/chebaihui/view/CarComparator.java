/*
 * Comparator for sorting SortModel lists: a later key is checked only when all earlier keys tie,
 * and each key uses its own field's compareTo.
 */
package com.car.chebaihui.view;

import com.car.chebaihui.model.SortModel;

import java.util.Comparator;

// 依次按排量升序、年款降序、指导价升序排列
public class CarComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel obj1, SortModel obj2) {
		int flag = obj1.getOutput().compareTo(obj2.getOutput());
		if (flag == 0) {
			// The operands are swapped here, which reverses the order for this key only.
			flag = obj2.getYear_type().compareTo(obj1.getYear_type());
			if (flag == 0) {
				// 指导价按数值比较
				flag = Double.compare(obj1.getGuiding_price(), obj2.getGuiding_price());
			}

		}

		return flag;
}
 
}
