package com.car.chebaihui.view;

import android.annotation.SuppressLint;

import com.evnoza.rsp.been.ModellistInfo;

import java.util.Comparator;

// 依次按排量升序、年款降序、指导价升序排列
@SuppressLint("UseValueOf")
public class CarComparator1 implements Comparator<ModellistInfo> {

	@Override
	public int compare(ModellistInfo obj1, ModellistInfo obj2) {
		int flag = obj1.getOutput().compareTo(obj2.getOutput());
		if (flag == 0) {
			// Operands are swapped so a greater year type sorts first.
			flag = obj2.getYear_type().compareTo(obj1.getYear_type());
			if (flag == 0) {
				// Guiding prices are compared as numbers here, not as strings.
				Double dob1 = new Double(obj1.getGuiding_price());
				Double dob2 = new Double(obj2.getGuiding_price());
				flag = dob1.compareTo(dob2);
			}

		}

		return flag;
}
 
}
