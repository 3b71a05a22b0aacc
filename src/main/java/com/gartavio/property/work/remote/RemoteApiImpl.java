/*
 * Implements RemoteApi by building a JSON request for each call and posting it through
 * HttpComm.sendJSONToServer to a fixed server path, with a timeout argument of 30 * 1000. The JSON
 * reply is then copied into the RemoteApi holder types. Most methods follow the same order: fill
 * the request keys, send, return null on a null reply, read code and desc, and read the payload
 * only when the code is 200. Any exception while building or parsing, including a missing key or a
 * wrong type, is caught and makes the whole result null rather than a partly filled object. The
 * one SimpleDateFormat is shared by every call on the same instance.
 */
package com.gartavio.property.work.remote;

import android.content.Context;
import android.util.Log;

import com.gartavio.property.work.common.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteApiImpl implements RemoteApi {
    /**
     * Turns millisecond strings from the server into readable times, using the default locale and
     * time zone. For example, "0" becomes 1970-01-01 00:00:00 when the device zone is UTC.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public Worker userLogin(Context mContext, String Id, String pass) {
        // 封存json格式,工程人员登录需要的将参数
        JSONObject myobject = new JSONObject();
        // Stays null unless a reply arrives, so null means no reply or an exception, while a
        // returned Worker always carries netInfo.
        Worker Ret = null;
        try {
            myobject.put("username", Id);
            myobject.put("password", pass);

            // 获取服务器返回的工程人员登陆信息
            myobject = HttpComm.sendJSONToServer("/Json/WorkerVerify.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "返回登录信息为：----------------------》" + myobject);
            if (null == myobject) {
                return null;
            } else {
                Ret = new Worker();
                Ret.netInfo = new NetInfo();
                // getInt and getString throw when "code" or "desc" is missing, which ends in the
                // catch below.
                Ret.netInfo.code = myobject.getInt("code");
                Ret.netInfo.desc = myobject.getString("desc");
                // Worker fields are read only on 200. For any other code workerID stays 0, the
                // strings stay null, and desc holds the server's text.
                if (200 == Ret.netInfo.code) {
                    Ret.workerID = myobject.getLong("WorkerID");
                    Ret.propertyID = myobject.getInt("propertyID");
                    Ret.workerName = myobject.getString("WorkerName");
                    Ret.workerTel = myobject.getString("WorkerTel");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning null here discards a partly filled Worker, for example when a 200 reply
            // lacks "WorkerTel".
            LogUtil.d("MyTag", "Remote userLogin error: " + ex.getMessage());
            return null;
        }
        return Ret;
    }

    // fl1 为空气质量: "空气 " + aqi + " " + quality
    @Override
    public WeatherInfo getWeather(Context mContext, String cityname) {
        // 封存json格式,获取天气需要的参数
        JSONObject myobject = new JSONObject();
        // Unlike the other calls, no NetInfo is kept here: any non-200 code returns null, the same
        // as no reply.
        WeatherInfo Ret = null;
        try {
            myobject.put("cityname", cityname);
            myobject = HttpComm.sendJSONToServer("/Json/GetWeather.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "response=" + myobject);
            if (null == myobject) {
                return null;
            }
            if (200 == myobject.getInt("code")) {
                Ret = new WeatherInfo();
                Ret.temp1 = myobject.getString("temp1");
                Ret.img_title_single = myobject.getString("img_title_single");
                Ret.wind1 = myobject.getString("wind1");
                // Joins two reply keys into one display line, so aqi "45" and quality "good" give
                // "空气 45 good".
                Ret.fl1 = "空气 "+ myobject.getString("aqi") + " " + myobject.getString("quality");
            }
        } catch (Exception ex) {

            ex.printStackTrace();
            LogUtil.d("MyTag", "error: " + ex.getMessage());
            return null;
        }
        return Ret;
    }

    @Override
    public Repairs getRepairList(Context mContext, int propertyId, long WorkerId) {
        JSONObject myobject = new JSONObject();
        // Created before the request so that a non-200 reply can still return netInfo, with
        // repairList left null.
        Repairs Ret = new Repairs();
        try {
            myobject.put("propertyid", propertyId);
            myobject.put("workerid", WorkerId);
            //{"propertyid":2,"workerid":3}
            myobject = HttpComm.sendJSONToServer("/Json/RepairsWorkerGet.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "获得报修列表详情*-----------》" + myobject);
            //{"code":200,"desc":"OK","repairarray":[]}
            if (null == myobject) {
                return null;
            } else {
                Ret.netInfo = new NetInfo();
                Ret.netInfo.code = myobject.getInt("code");
                Ret.netInfo.desc = myobject.getString("desc");
                if (200 == Ret.netInfo.code) {
                    // A missing "repairarray" key or a non-array value throws here, and the method
                    // then returns null.
                    JSONArray jsArray = (JSONArray) myobject.get("repairarray");
                    ArrayList<Repair> repairList = new ArrayList<Repair>();
                    // Builds one Repair per array element in reply order, so an empty array gives
                    // an empty, non-null list.
                    for (int i = 0; i < jsArray.length(); i++) {
                        JSONObject obj = (JSONObject) jsArray.get(i);
                        Repair info = new Repair();
                        info.RepairID = obj.getLong("RepairID");
                        info.Body = obj.getString("Body");
                        info.CTime = obj.getString("CTime");
                        // The string is read again to test for empty. A non-empty value must parse
                        // as a long millisecond count and is then formatted by sdf, so "0" in UTC
                        // gives 1970-01-01 00:00:00. Non-numeric text throws, and the catch
                        // returns null for the whole list.
                        if (!"".equals(obj.getString("CTime"))) {
                            long times = Long.valueOf(obj.getString("CTime"));
                            info.CTime = sdf.format(times);
                        }

                        info.OTime = obj.getString("OTime");
                        info.Body = obj.getString("Body");
                        info.Contact = obj.getString("Contact");
                        info.Room = obj.getString("Room");
                        // Only the nested Type object is parsed. Comment, Status, TheOperator,
                        // TheUser and netInfo of each Repair stay null.
                        JSONObject typeObj = obj.getJSONObject("Type");
                        RepairType mRepairType = new RepairType();
                        mRepairType.RepairTypeID = typeObj.getInt("RepairTypeID");
                        mRepairType.RepairTypeName = typeObj.getString("RepairTypeName");
                        mRepairType.RepairTypeDescription = typeObj.getString("RepairTypeDescription");
                        mRepairType.MayBePay = typeObj.getBoolean("MayBePay");
                        mRepairType.ShortCut = typeObj.getBoolean("ShortCut");
                        mRepairType.PropertyID = typeObj.getInt("PropertyID");
                        info.Type = mRepairType;
                        repairList.add(info);
                    }
                    Ret.repairList = repairList;
                    return Ret;
                } else {
                    // For a non-200 code the caller gets a Repairs that holds status only.
                    return Ret;
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
            LogUtil.d("MyTag", "Remote userLogin error: " + ex.getMessage());
            return null;
        }
    }

    //{"propertyid":2,"workerid":3,"repairid":113}
    @Override
    public WorkOrderDetail getWorkOrderDetail(Context mContext, int propertyId, long WorkerId, long RepairId) {
        JSONObject myobject = new JSONObject();
        // Pre-built so that a non-200 reply returns only netInfo. In that case Code, TheWorkOrder,
        // TheRepair and both lists stay null.
        WorkOrderDetail Ret = new WorkOrderDetail();
        try {
            myobject.put("propertyid", propertyId);
            myobject.put("workerid", WorkerId);
            myobject.put("repairid", RepairId);

            myobject = HttpComm.sendJSONToServer("/Json/WorkOrderDetailGet.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "获得工单详情为-----------------------------------》-" + propertyId + "-" + WorkerId + "-" + RepairId + "-" + myobject);

            if (null == myobject) {
                return null;
            } else {
                Ret.netInfo = new NetInfo();
                Ret.netInfo.code = myobject.getInt("code");
                Ret.netInfo.desc = myobject.getString("desc");
                if (200 == Ret.netInfo.code) {
                    // Every payload key below is required, because getJSONObject and getString
                    // throw on a missing key. A reply lacking any one of them returns null instead
                    // of a partial detail.
                    Ret.Code = myobject.getString("Code");
                    JSONObject mWorkOrderObj = myobject.getJSONObject("TheWorkOrder");
                    if (mWorkOrderObj != null) {
                        // Only WorkerID, WorkerName and WorkerTel of the operator are copied. Its
                        // propertyID and netInfo stay unset, as does the work order's Status.
                        JSONObject mWorkObj = mWorkOrderObj.getJSONObject("Operator");
                        Worker mWork = new Worker();
                        WorkOrder mWorkOrder = new WorkOrder();
                        mWorkOrder.WorkOrderID = mWorkOrderObj.getLong("WorkOrderID");
                        mWorkOrder.RepairID = mWorkOrderObj.getLong("RepairID");
                        mWorkOrder.CTime = mWorkOrderObj.getString("CTime");
                        mWorkOrder.WTime = mWorkOrderObj.getString("WTime");
                        mWorkOrder.Comment = mWorkOrderObj.getString("Comment");
                        mWork.workerID = mWorkObj.getLong("WorkerID");
                        mWork.workerName = mWorkObj.getString("WorkerName");
                        mWork.workerTel = mWorkObj.getString("WorkerTel");
                        mWorkOrder.TheWorker = mWork;
                        Ret.TheWorkOrder = mWorkOrder;
                    }


                    // TheRepair is parsed like each entry in getRepairList, except that Comment is
                    // also read, so the reply must include it.
                    JSONObject mRepairObj = myobject.getJSONObject("TheRepair");
                    Repair mRepair = new Repair();
                    mRepair.RepairID = mRepairObj.getLong("RepairID");
                    mRepair.Body = mRepairObj.getString("Body");
                    mRepair.CTime = mRepairObj.getString("CTime");
                    // Uses the same millisecond-to-text conversion as getRepairList. The work
                    // order's CTime and WTime above are kept unconverted.
                    if (!"".equals(mRepairObj.getString("CTime"))) {
                        long times = Long.valueOf(mRepairObj.getString("CTime"));
                        mRepair.CTime = sdf.format(times);
                    }

                    mRepair.OTime = mRepairObj.getString("OTime");
                    mRepair.Body = mRepairObj.getString("Body");
                    mRepair.Contact = mRepairObj.getString("Contact");
                    mRepair.Comment = mRepairObj.getString("Comment");
                    mRepair.Room = mRepairObj.getString("Room");
                    JSONObject typeObj = mRepairObj.getJSONObject("Type");
                    RepairType mRepairType = new RepairType();
                    mRepairType.RepairTypeID = typeObj.getInt("RepairTypeID");
                    mRepairType.RepairTypeName = typeObj.getString("RepairTypeName");
                    mRepairType.RepairTypeDescription = typeObj.getString("RepairTypeDescription");
                    mRepairType.MayBePay = typeObj.getBoolean("MayBePay");
                    mRepairType.ShortCut = typeObj.getBoolean("ShortCut");
                    mRepairType.PropertyID = typeObj.getInt("PropertyID");
                    mRepair.Type = mRepairType;
                    Ret.TheRepair = mRepair;
                    //[{"RepairPictureID":3,"path":"111_20140424203003_1398338906","figurePath":"111_20140424203003_1398338906.tmp","type":{"MediaTypeID":0,"MediaTypeName":""},"Description":""}]
                    JSONArray jsArray = (JSONArray) myobject.get("repairpicturearray");
                    ArrayList<RepairPicture> mRepairPictureList = new ArrayList<RepairPicture>();
                    if (mRepairPictureList != null) {
                        for (int i = 0; i < jsArray.length(); i++) {
                            JSONObject obj = (JSONObject) jsArray.get(i);
                            RepairPicture info = new RepairPicture();
                            info.RepairPictureID = obj.getLong("RepairPictureID");
                            info.path = obj.getString("path");
                            info.figurePath = obj.getString("figurePath");
                            info.Description = obj.getString("Description");
                            info.mediaType = new MediaType();
                            JSONObject mediaType = obj.getJSONObject("type");
                            info.mediaType.MediaTypeID = mediaType.getInt("MediaTypeID");
                            info.mediaType.MediaTypeName = mediaType.getString("MediaTypeName");
                            mRepairPictureList.add(info);
                        }
                    }
                    Ret.repairpicturearray = mRepairPictureList;
                    // "billitemarray" must be present even when empty, since get throws on a
                    // missing key.
                    JSONArray jsonArray = (JSONArray) myobject.get("billitemarray");
                    ArrayList<WorkOrderBillItem> mWorkOrderBillItemList = new ArrayList<WorkOrderBillItem>();
                    Log.i("MyLog", "jsonArray=" + jsonArray);
                    // An empty array still yields an empty, non-null list. WorkOrderID and
                    // WorkOrderBillID of each item are not read and stay 0.
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            WorkOrderBillItem workOrderBillItem = new WorkOrderBillItem();
                            workOrderBillItem.Comment = jsonObject.getString("Comment");
                            workOrderBillItem.Number = jsonObject.getInt("Number");
                            // Price, units, name, ID and description come from the nested
                            // TheSubRepairType object, with one SubRepairType built per bill item.
                            JSONObject subObject = jsonObject.getJSONObject("TheSubRepairType");
                            workOrderBillItem.subRepairType = new SubRepairType();
                            workOrderBillItem.subRepairType.Price = subObject.getDouble("Price");
                            workOrderBillItem.subRepairType.SubRepairTypeName = subObject.getString("SubRepairTypeName");
                            workOrderBillItem.subRepairType.Units = subObject.getString("Units");
                            workOrderBillItem.subRepairType.SubRepairTypeID = subObject.getInt("SubRepairTypeID");
                            workOrderBillItem.subRepairType.SubRepairTypeDesc = subObject.getString("SubRepairTypeDesc");
                            mWorkOrderBillItemList.add(workOrderBillItem);
                        }
                    }
                    Ret.billitemarray = mWorkOrderBillItemList;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i("MyLog", "Remote userLogin error: " + ex.getMessage());
            return null;
        }
        return Ret;
    }

    @Override
    public WorkTime getWorkTime(Context mContext, long workorderId, long time) {
        JSONObject myobject = new JSONObject();
        // Wraps the millisecond value in the /Date(...)/ text form with a fixed +0800 suffix, so
        // 1000 becomes "/Date(1000+0800)/".
        String timeStamp = "/Date(" + time + "+0800)/";
        try {
            myobject.put("workorderid", workorderId);
            myobject.put("time", timeStamp);
            Log.i("MyLog", "time=" + timeStamp + "-" + workorderId);
            myobject = HttpComm.sendJSONToServer("/Json/WorkTimeSet.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "工程人员提交的预计上门时间-------------------------" + myobject);

        } catch (Exception ex) {
        }
        // The reply is only logged, and null is returned in every case, including when sending
        // throws.
        return null;


    }

    @Override
    public SubRepairList getSubRepairType(Context mContext, int typeId, int propertyId) {
        // 封存json格式,获取维修子类型需要的参数
        JSONObject object = new JSONObject();
	        // Null until a reply arrives. After that, the result has netInfo and two empty lists
	        // even for non-200 codes, so callers can iterate the lists without null checks.
	        SubRepairList subRepairList = null;
        try {
            object.put("typeid", typeId);
            object.put("propertyid", propertyId);
            // Sends {"typeid":…, "propertyid":…}, and the reply then replaces the request object.
            object = HttpComm.sendJSONToServer("/Json/SubRepairTypeGet.aspx", object, 30 * 1000);
            Log.i("MyLog", "subRepairList = " + object);
            //{"code":200,"desc":"OK","subrepairtypearray":[],"repairtypearray":[]}
            if (null == object) {
                return null;
            }
            subRepairList = new SubRepairList();
            //解析返回的数据
            NetInfo info = new NetInfo();
            info.code = object.getInt("code");
            info.desc = object.getString("desc");
            subRepairList.netInfo = info;
            subRepairList.subRepairTypeList = new ArrayList<RemoteApi.SubRepairType>();
            subRepairList.repairTypeList = new ArrayList<RemoteApi.RepairType>();
            if (200 == info.code) {
                JSONArray jsArray = (JSONArray) object.get("subrepairtypearray");
                // Each sub-type needs SubRepairTypeID, Price, Units and SubRepairTypeName.
                // SubRepairTypeDesc is not read and stays null.
                if (jsArray.length() != 0) {
	                for (int i = 0; i < jsArray.length(); i++) {
	                    Log.i("MyLog", "jsArray.length()=" + jsArray.length());
	                    JSONObject obj = (JSONObject) jsArray.get(i);
	                    SubRepairType subRepairType = new SubRepairType();
	                    subRepairType.SubRepairTypeID = obj.getInt("SubRepairTypeID");
		                subRepairType.Price =obj.getDouble("Price");
		                subRepairType.Units = obj.getString("Units");
	                    Log.i("MyLog", "jsArrayprivace" + subRepairType.Price);
	                    subRepairType.SubRepairTypeName = obj.getString("SubRepairTypeName");
	                    subRepairList.subRepairTypeList.add(subRepairType);
	                }
                }

                // Read after the sub-types, so a missing "repairtypearray" discards the sub-types
                // already parsed along with everything else.
                JSONArray subArray = (JSONArray) object.get("repairtypearray");
                Log.i("MyLog", "subArray=" + subArray.length());
                for (int j = 0; j < subArray.length(); j++) {
                    Log.i("MyLog", "subArray=");
                    JSONObject obj = (JSONObject) subArray.get(j);
                    RepairType repairType = new RepairType();
                    // Only the ID and name of each RepairType are filled. MayBePay and ShortCut
                    // stay false, and PropertyID stays 0.
                    repairType.RepairTypeID = obj.getInt("RepairTypeID");
                    Log.i("MyLog", "repairTypeId=" + repairType.RepairTypeID);
                    repairType.RepairTypeName = obj.getString("RepairTypeName");
		                subRepairList.repairTypeList.add(repairType);
	            }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.d("MyTag", "error: " + ex.getMessage());
            return null;
        }
        return subRepairList;
    }

    @Override
    public NetInfo getWorkOrderBillEdit(Context mContext, long workorderId, JSONArray jsArray, String comment, int price, boolean MaybePay) {
        NetInfo Ret = null;
        JSONObject myobject = new JSONObject();
        try {
            myobject.put("workorderid", workorderId);
            // The caller's array is placed under "items" unchanged. This method neither builds nor
            // checks its elements.
            myobject.put("items", jsArray);
            myobject.put("comment", comment);
            // The int named price is sent under the key "number", and MaybePay under "free".
            myobject.put("number", price);
            myobject.put("free", MaybePay);
            Log.i("MyLog", "workorderId=" + workorderId);
            //{"workorderid":2,"items":[{"WorkOrderBillID":8,"WorkOrderID":2,"TheSubRepairType":{"SubRepairTypeID":1,"SubRepairTypeName":"屏","Price":1000,"SubRepairTypeDesc":"屏。","PropertyID":3},"Number":1,"Comment":"xfsdf"}],"comment":"没了","number":23423,"free":false}
            myobject = HttpComm.sendJSONToServer("/Json/WorkOrderBillEdit.aspx", myobject, 30 * 1000);
            Log.i("MyLog", "workorderid=" + workorderId);
            Log.i("MyLog", "重置维修清单=" + myobject);
            //{"code":201,"desc":"WorkOrderBillEdit OK"}
            if (null == myobject) {
                // Null here means no reply at all, which is distinct from a reply with a failing
                // code.
                return null;
            }

            // Code and desc are copied without checking the code value, so the caller must judge
            // success from the returned code.
            Ret = new NetInfo();
            Ret.code = myobject.getInt("code");
            Ret.desc = myobject.getString("desc");
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.d("MyLog", "Remote getworkbillEdit error: " + ex.getMessage());
            return null;
        }
        return Ret;

    }
}
