/*
 * Calls each RemoteApiImpl method against the test server with a null context and checks the
 * parsed fields. Accepted replies fill the typed objects. Refused ones keep their NetInfo code and
 * leave the data fields unset, except getWeather, which returns null, as userLogin does when there
 * is no server. repair reads the server's raw records, so tests can change them before a call or
 * check what a call saved.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartavio.property.work.remote.RemoteApi;
import com.gartavio.property.work.remote.RemoteApiImpl;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RemoteApiImplTest extends AppTest {

	private final RemoteApiImpl api = new RemoteApiImpl();

	private JSONObject repair(int index) throws Exception {
		return server.getData().getJSONArray("repairs").getJSONObject(index);
	}

	@Test
	public void eachCallReturnsWhatItsParserBuildsFromTheServersAnswer() throws Exception {
		RemoteApi.Worker worker = api.userLogin(null, "zhangsan", "123456");
		assertEquals(200, worker.netInfo.code);
		assertEquals(3, worker.workerID);
		assertEquals(2, worker.propertyID);
		assertEquals("13800000003", worker.workerTel);

		RemoteApi.WeatherInfo weather = api.getWeather(null, "北京");
		assertEquals("5℃~-3℃", weather.temp1);
		assertEquals("晴", weather.img_title_single);
		assertEquals("北风3-4级", weather.wind1);
		assertEquals("空气 75 良", weather.fl1);

		RemoteApi.Repairs repairs = api.getRepairList(null, 2, 3);
		assertEquals(2, repairs.repairList.size());
		assertEquals(113, repairs.repairList.get(0).RepairID);
		assertEquals("13900000113", repairs.repairList.get(0).Contact);
		assertTrue(repairs.repairList.get(0).Type.MayBePay);

		// With 0 as the first argument, getSubRepairType lists the repair types and no sub-types.
		// With a type id such as 1, it lists that type's sub-types and no types.
		RemoteApi.SubRepairList types = api.getSubRepairType(null, 0, 2);
		assertEquals(2, types.repairTypeList.size());
		assertEquals("门窗维修", types.repairTypeList.get(1).RepairTypeName);
		assertEquals(0, types.subRepairTypeList.size());
		RemoteApi.SubRepairList subTypes = api.getSubRepairType(null, 1, 2);
		assertEquals(0, subTypes.repairTypeList.size());
		assertEquals(12, subTypes.subRepairTypeList.get(1).SubRepairTypeID);
		assertEquals(50.0, subTypes.subRepairTypeList.get(1).Price, 0);
		assertEquals("元/次", subTypes.subRepairTypeList.get(1).Units);

		RemoteApi.WorkOrderDetail detail = api.getWorkOrderDetail(null, 2, 3, 113);
		assertEquals("WO2014042400113", detail.Code);
		assertEquals(2, detail.TheWorkOrder.WorkOrderID);
		assertEquals("张师傅", detail.TheWorkOrder.TheWorker.workerName);
		assertEquals("住户下午在家", detail.TheRepair.Comment);
		assertEquals(3, detail.repairpicturearray.size());
		// figurePath comes back absolute, starting with the server's url.
		assertEquals(server.getUrl() + "/media/video1.png", detail.repairpicturearray.get(2).figurePath);
		assertEquals(2, detail.repairpicturearray.get(2).mediaType.MediaTypeID);
		assertEquals(1, detail.billitemarray.get(1).subRepairType.SubRepairTypeID);
		assertEquals(20, detail.billitemarray.get(1).Number);

		// getWorkTime returns null here, yet its effect shows in the saved WTime: the milliseconds
		// in /Date(ms+0800)/ form.
		assertNull(api.getWorkTime(null, 2, 1400000000000L));
		assertEquals("/Date(1400000000000+0800)/", repair(0).getJSONObject("WorkOrder").getString("WTime"));

		// Each picked item is a "subTypeId_number" string; for example, "12_1" is one of sub-type
		// 12. The extra money 10 and its comment are appended as type 1.
		RemoteApi.NetInfo edited = api.getWorkOrderBillEdit(null, 2, new JSONArray().put("12_1"), "夜间", 10, false);
		assertEquals(200, edited.code);
		assertEquals("[{\"SubRepairTypeID\":12,\"Number\":1,\"Comment\":\"\"},"
				+ "{\"SubRepairTypeID\":1,\"Number\":10,\"Comment\":\"夜间\"}]",
				repair(0).getJSONObject("WorkOrder").getJSONArray("bill").toString());
	}

	@Test
	public void refusedRepliesKeepTheirNetInfo() {
		RemoteApi.Worker refused = api.userLogin(null, "zhangsan", "wrong");
		assertEquals(401, refused.netInfo.code);
		assertEquals(0, refused.workerID);
		assertNull(refused.workerName);

		// A 201 reply also leaves repairList null.
		RemoteApi.Repairs none = api.getRepairList(null, 2, 5);
		assertEquals(201, none.netInfo.code);
		assertNull(none.repairList);

		RemoteApi.WorkOrderDetail notTheirs = api.getWorkOrderDetail(null, 2, 4, 113);
		assertEquals(404, notTheirs.netInfo.code);
		assertNull(notTheirs.TheWorkOrder);

		RemoteApi.SubRepairList unknownType = api.getSubRepairType(null, 3, 2);
		assertEquals(404, unknownType.netInfo.code);
		assertEquals(0, unknownType.subRepairTypeList.size());

		// weather alone gives null for a refusal, as for no answer
		assertNull(api.getWeather(null, "拉萨"));
		server.stop();
		assertNull(api.userLogin(null, "zhangsan", "123456"));
	}

	/**
	 * CTime values are formatted as yyyy-MM-dd HH:mm:ss in the default time zone, and an empty
	 * value stays empty. A value that is not a number makes the whole list null, and the detail of
	 * that repair, order 114, null too.
	 */
	@Test
	public void repairTimesAreReadAsEpochMillisecondsAndAMalformedOneDropsTheList() throws Exception {
		repair(1).put("CTime", "");
		RemoteApi.Repairs repairs = api.getRepairList(null, 2, 3);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1398338906000L), repairs.repairList.get(0).CTime);
		assertEquals("", repairs.repairList.get(1).CTime);

		repair(1).put("CTime", "2014-04-25");
		assertNull(api.getRepairList(null, 2, 3));
		assertNull(api.getWorkOrderDetail(null, 2, 3, 114));
	}
}
