/*
 * Builds a SubRepairNumberAdapter over two sub repair types that carry only a name, and checks
 * under Robolectric that it counts both entries and that getView writes each entry's name into the
 * goods_name text, both in a new row and in a row handed back for reuse.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartavio.poyperty.work.adapters.SubRepairNumberAdapter;
import com.gartavio.property.work.remote.RemoteApi;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubRepairNumberAdapterTest {

	/**
	 * Only the name is filled, because the rows are checked for nothing else.
	 */
	private static RemoteApi.SubRepairType subType(String name) {
		RemoteApi.SubRepairType subType = new RemoteApi.SubRepairType();
		subType.SubRepairTypeName = name;
		return subType;
	}

	@Test
	public void priceItemRowsShowEachSubTypesName() {
		Context context = RuntimeEnvironment.getApplication();
		SubRepairNumberAdapter adapter = new SubRepairNumberAdapter(context,
				Arrays.asList(subType("更换门锁"), subType("修理窗户")));
		ListView parent = new ListView(context);

		assertEquals(2, adapter.getCount());
		// Position 1 is the second entry of the list given to the adapter.
		View row = adapter.getView(1, null, parent);
		assertEquals("修理窗户", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
		// a recycled row shows its new entry
		assertSame(row, adapter.getView(0, row, parent));
		assertEquals("更换门锁", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
	}
}
