/*
 * Declares the client's seven server calls and the plain public-field holders that carry their
 * arguments and parsed replies. Reply wrappers such as Worker, Repairs, WorkOrderDetail,
 * SubRepairList and Repair carry a NetInfo with the server's status code and text, so callers read
 * netInfo.code before trusting other fields. In RemoteApiImpl those other fields are filled only
 * when the code is 200. The types nest: a WorkOrderDetail holds a WorkOrder with its Worker, plus
 * a Repair with its RepairType, a picture list and a bill item list.
 */
package com.gartavio.property.work.remote;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public interface RemoteApi {

	/**
	 * Holds the server status from each reply's "code" and "desc" keys. RemoteApiImpl treats only
	 * 200 as success before it reads the payload.
	 */
	public static class NetInfo implements Serializable {
		public int code;
		public String desc;
	}

	public static class Worker {
		/**
		 * Starts at 0 and stays 0 when login does not return 200, so 0 also marks a Worker without
		 * details.
		 */
		public long workerID = 0;
		public String workerName;
		public String workerTel;
		public int propertyID;
		public NetInfo netInfo;
	}

	public static class LoginInfo {
		public String U_ID;
		public String U_PASS;
		public boolean autoLogin;
	}

	public static class WorkOrderStatus {
		public int WorkOrderStatusID;
		public String WorkOrderStatusName;
		public String WorkOrderStatusDescription;
	}

	public static class MediaType {
		public int MediaTypeID;
		public String MediaTypeName;
	}

	public static class RepairPicture {
		public long RepairPictureID;
		public String path;
		public String figurePath;
		/**
		 * Holds a loaded image in memory. RemoteApiImpl fills path, figurePath, mediaType and
		 * Description from JSON but never sets this field.
		 */
		public Drawable imgDw;// 放图片
		public MediaType mediaType;
		public String Description;
	}

	public static class WorkOrderBillItem {
		public long WorkOrderID;
		public long WorkOrderBillID;
		public SubRepairType subRepairType;
		public int Number;
		public String Comment;
	}

	public static class WorkOrder {
		public long WorkOrderID;
		public long RepairID;
		public Worker TheWorker;
		public String CTime;
		public String WTime;
		public String Comment;

		public WorkOrderStatus Status;
	}

	public static class Repairs {
		public ArrayList<Repair> repairList;
		public NetInfo netInfo;
	}

	public static class WorkOrderDetail {
		public String Code;
		public NetInfo netInfo;
		public WorkOrder TheWorkOrder;
		public Repair TheRepair;
		public ArrayList<RepairPicture> repairpicturearray;
		public ArrayList<WorkOrderBillItem> billitemarray;
	}

	public static class User {
		public long UserID;
		public String UserName;
		public String TrueName;
	}

	public static class RepairStatus {
		public int RepairStatusID;
		public String RepairStatusName;
		public String RepairStatusDescription;
	}

	public static class SendLocation {
		public String udid;
		public String cmd;
		public double longitude;
		public double latitude;
		public String city;
		public boolean confirmed;//确定地址
	}

	/**
	 * RemoteApiImpl.getWorkTime returns null, so no instance of this type is built there.
	 */
	public static class WorkTime {
		public long workTime;
		public WorkOrder WorkOrderID;
	}

	public static class SubRepairType {
		public int SubRepairTypeID;
		public String SubRepairTypeName;
		public double Price;
		public String SubRepairTypeDesc;
		public String Units;
	}

	public static class RepairType {
		public int RepairTypeID;
		public String RepairTypeName;
		public String RepairTypeDescription;
		public boolean MayBePay;
		public boolean ShortCut;
		public int PropertyID;
	}

	public static class Repair {
		public long RepairID;
		public String Body;
		/**
		 * In RemoteApiImpl a numeric millisecond string is reformatted to yyyy-MM-dd HH:mm:ss,
		 * while an empty string is kept as is.
		 */
		public String CTime;
		public String OTime;
		public String Comment;
		public RepairType Type;
		public RepairStatus Status;
		public Worker TheOperator;
		public User TheUser;
		public String Contact;
		public String Room;
		public NetInfo netInfo;
	}

	public static class SubRepairList {
		public ArrayList<SubRepairType> subRepairTypeList;
		public ArrayList<RepairType> repairTypeList;
		public NetInfo netInfo;
	}

	public static class CityInfo {
		public String city_id;
		public String city_name;
	}

	public static class WeatherInfo {
		public String temp1;
		public String img_title_single;
		public String wind1;
		public String fl1;
	}

	/**
	 * RemoteApiImpl returns null when no reply arrives or parsing throws. Otherwise it returns a
	 * Worker whose netInfo holds the status.
	 */
	public Worker userLogin(Context mContext, String Id, String pass);

	public WeatherInfo getWeather(Context mContext, String cityname);

	public Repairs getRepairList(Context mContext, int propertyId, long WorkerId);

	public SubRepairList getSubRepairType(Context mContext, int typeId, int propertyId);

	public WorkOrderDetail getWorkOrderDetail(Context mContext, int propertyId, long WorkerId, long RepairId);

	public WorkTime getWorkTime(Context mContext, long workorderId, long time);

	/**
	 * RemoteApiImpl returns only the server's status for this edit, or null when no reply arrives
	 * or a step throws.
	 */
	public NetInfo getWorkOrderBillEdit(Context mContext, long workorderId, JSONArray jsArray, String comment, int price, boolean MaybePay);
}
