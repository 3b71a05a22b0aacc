/*
 * Stand-in for the company's JSON server, which can't be had here. It answers the /Json/*.aspx
 * paths that RemoteApiImpl posts to from data loaded out of data.json beside it, keeps what the
 * app changes in memory while it runs, and serves the media files of the folder media/ beside it.
 * It listens on loopback only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonServer {

	/** The folder that holds data.json and media/, relative to the project's root. */
	public static final File HOME = new File("stubs/standin");
	/** The sub type under which a bill keeps its extra money and its note. */
	static final int EXTRA_MONEY_TYPE = 1;

	private final JSONObject data;
	private final HttpServer server;

	private JsonServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/Json/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerJson(exchange);
			}
		});
		server.createContext("/media/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerMedia(exchange);
			}
		});
		server.start();
	}

	/** Starts a server on the given loopback port, 0 for a free one. */
	public static JsonServer start(int port) throws IOException, JSONException {
		return new JsonServer(port);
	}

	public String getUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public JSONObject getData() {
		return data;
	}

	public void stop() {
		server.stop(0);
	}

	private void answerJson(HttpExchange exchange) throws IOException {
		String reply;
		try {
			String path = exchange.getRequestURI().getPath();
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
			synchronized (data) {
				reply = answer(path, request, host).toString();
			}
		} catch (JSONException | RuntimeException e) {
			reply = "{\"code\":400,\"desc\":\"请求格式错误\"}";
		}
		send(exchange, 200, reply.getBytes("UTF-8"), "application/json; charset=UTF-8");
	}

	private void answerMedia(HttpExchange exchange) throws IOException {
		File file = new File(new File(HOME, "media"), new File(exchange.getRequestURI().getPath()).getName());
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
		} else {
			send(exchange, 404, new byte[0], "text/plain");
		}
	}

	private JSONObject answer(String path, JSONObject request, String host) throws JSONException {
		if (path.equals("/Json/WorkerVerify.aspx")) {
			return workerVerify(request);
		} else if (path.equals("/Json/GetWeather.aspx")) {
			return getWeather(request);
		} else if (path.equals("/Json/RepairsWorkerGet.aspx")) {
			return repairsWorkerGet(request);
		} else if (path.equals("/Json/WorkOrderDetailGet.aspx")) {
			return workOrderDetailGet(request, host);
		} else if (path.equals("/Json/WorkTimeSet.aspx")) {
			return workTimeSet(request);
		} else if (path.equals("/Json/SubRepairTypeGet.aspx")) {
			return subRepairTypeGet(request);
		} else if (path.equals("/Json/WorkOrderBillEdit.aspx")) {
			return workOrderBillEdit(request);
		}
		return reply(404, "未知接口 " + path);
	}

	private JSONObject workerVerify(JSONObject request) throws JSONException {
		JSONObject worker = find(data.getJSONArray("workers"), "username", request.getString("username"));
		if (worker == null || !worker.getString("password").equals(request.getString("password"))) {
			return reply(401, "用户名或密码错误");
		}
		return copy(worker, reply(200, "OK"), "WorkerID", "propertyID", "WorkerName", "WorkerTel");
	}

	private JSONObject getWeather(JSONObject request) throws JSONException {
		JSONObject weather = find(data.getJSONArray("weather"), "city", request.getString("cityname"));
		if (weather == null) {
			return reply(404, "没有该城市的天气");
		}
		return copy(weather, reply(200, "OK"), "temp1", "img_title_single", "wind1", "aqi", "quality");
	}

	private JSONObject repairsWorkerGet(JSONObject request) throws JSONException {
		JSONArray repairarray = new JSONArray();
		JSONArray repairs = data.getJSONArray("repairs");
		for (int i = 0; i < repairs.length(); i++) {
			JSONObject repair = repairs.getJSONObject(i);
			if (isWorkersRepair(repair, request.getInt("propertyid"), request.getLong("workerid"))) {
				repairarray.put(repairJson(repair));
			}
		}
		if (repairarray.length() == 0) {
			return reply(201, "没有报修");
		}
		return reply(200, "OK").put("repairarray", repairarray);
	}

	private JSONObject workOrderDetailGet(JSONObject request, String host) throws JSONException {
		JSONObject repair = find(data.getJSONArray("repairs"), "RepairID", request.getLong("repairid"));
		if (repair == null || !isWorkersRepair(repair, request.getInt("propertyid"), request.getLong("workerid"))) {
			return reply(404, "工单不存在");
		}
		JSONObject order = repair.getJSONObject("WorkOrder");
		JSONObject worker = find(data.getJSONArray("workers"), "WorkerID", order.getLong("WorkerID"));
		JSONObject theWorkOrder = copy(order, new JSONObject(), "WorkOrderID", "CTime", "WTime", "Comment")
				.put("RepairID", repair.getLong("RepairID"))
				.put("Operator", copy(worker, new JSONObject(), "WorkerID", "WorkerName", "WorkerTel"));

		JSONArray pictures = new JSONArray();
		JSONArray media = repair.getJSONArray("media");
		for (int i = 0; i < media.length(); i++) {
			JSONObject item = media.getJSONObject(i);
			pictures.put(copy(item, new JSONObject(), "RepairPictureID", "Description")
					.put("path", host + "/media/" + item.getString("file"))
					.put("figurePath", host + "/media/" + item.getString("figure"))
					.put("type", new JSONObject()
							.put("MediaTypeID", item.getInt("MediaTypeID"))
							.put("MediaTypeName", item.getInt("MediaTypeID") == 2 ? "视频" : "图片")));
		}

		JSONArray bill = new JSONArray();
		JSONArray items = order.getJSONArray("bill");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			bill.put(copy(item, new JSONObject(), "Number", "Comment")
					.put("WorkOrderBillID", i + 1)
					.put("WorkOrderID", order.getLong("WorkOrderID"))
					.put("TheSubRepairType", subRepairType(item.getInt("SubRepairTypeID"))));
		}

		return reply(200, "OK")
				.put("Code", order.getString("Code"))
				.put("TheWorkOrder", theWorkOrder)
				.put("TheRepair", repairJson(repair).put("Comment", repair.getString("Comment")))
				.put("repairpicturearray", pictures)
				.put("billitemarray", bill);
	}

	private JSONObject workTimeSet(JSONObject request) throws JSONException {
		JSONObject order = findWorkOrder(request.getLong("workorderid"));
		String time = request.getString("time");
		if (order == null || !time.matches("/Date\\(-?\\d+[+-]\\d{4}\\)/")) {
			return reply(404, "工单不存在或时间格式错误");
		}
		order.put("WTime", time);
		return reply(200, "OK");
	}

	private JSONObject subRepairTypeGet(JSONObject request) throws JSONException {
		int typeId = request.getInt("typeid");
		int propertyId = request.getInt("propertyid");
		JSONArray repairTypes = new JSONArray();
		JSONArray subRepairTypes = new JSONArray();
		JSONArray types = data.getJSONArray("repairtypes");
		for (int i = 0; i < types.length(); i++) {
			JSONObject type = types.getJSONObject(i);
			if (type.getInt("PropertyID") != propertyId) {
				continue;
			}
			if (typeId == 0) {
				repairTypes.put(copy(type, new JSONObject(), "RepairTypeID", "RepairTypeName"));
			} else if (type.getInt("RepairTypeID") == typeId) {
				subRepairTypes = type.getJSONArray("subtypes");
			}
		}
		if (typeId != 0 && subRepairTypes.length() == 0) {
			return reply(404, "维修类型不存在");
		}
		return reply(200, "OK").put("subrepairtypearray", subRepairTypes).put("repairtypearray", repairTypes);
	}

	private JSONObject workOrderBillEdit(JSONObject request) throws JSONException {
		JSONObject order = findWorkOrder(request.getLong("workorderid"));
		if (order == null) {
			return reply(404, "工单不存在");
		}
		JSONArray bill = new JSONArray();
		JSONArray items = request.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			String[] parts = items.getString(i).split("_");
			int subTypeId = Integer.parseInt(parts[0]);
			if (parts.length != 2 || subTypeId == EXTRA_MONEY_TYPE || subRepairType(subTypeId) == null) {
				return reply(400, "维修项目错误: " + items.getString(i));
			}
			bill.put(new JSONObject().put("SubRepairTypeID", subTypeId)
					.put("Number", Integer.parseInt(parts[1])).put("Comment", ""));
		}
		bill.put(new JSONObject().put("SubRepairTypeID", EXTRA_MONEY_TYPE)
				.put("Number", request.getInt("number")).put("Comment", request.getString("comment")));
		order.put("bill", bill);
		order.put("free", request.getBoolean("free"));
		return reply(200, "OK");
	}

	private boolean isWorkersRepair(JSONObject repair, int propertyId, long workerId) throws JSONException {
		return repair.getInt("PropertyID") == propertyId
				&& repair.getJSONObject("WorkOrder").getLong("WorkerID") == workerId;
	}

	private JSONObject repairJson(JSONObject repair) throws JSONException {
		JSONObject type = find(data.getJSONArray("repairtypes"), "RepairTypeID", repair.getInt("RepairTypeID"));
		return copy(repair, new JSONObject(), "RepairID", "Body", "CTime", "OTime", "Contact", "Room")
				.put("Type", copy(type, new JSONObject(), "RepairTypeID", "RepairTypeName",
						"RepairTypeDescription", "MayBePay", "ShortCut", "PropertyID"));
	}

	private JSONObject subRepairType(int subTypeId) throws JSONException {
		if (subTypeId == EXTRA_MONEY_TYPE) {
			return data.getJSONObject("extramoney");
		}
		JSONArray types = data.getJSONArray("repairtypes");
		for (int i = 0; i < types.length(); i++) {
			JSONObject subType = find(types.getJSONObject(i).getJSONArray("subtypes"), "SubRepairTypeID", subTypeId);
			if (subType != null) {
				return subType;
			}
		}
		return null;
	}

	private JSONObject findWorkOrder(long workOrderId) throws JSONException {
		JSONArray repairs = data.getJSONArray("repairs");
		for (int i = 0; i < repairs.length(); i++) {
			JSONObject order = repairs.getJSONObject(i).getJSONObject("WorkOrder");
			if (order.getLong("WorkOrderID") == workOrderId) {
				return order;
			}
		}
		return null;
	}

	private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			if (String.valueOf(item.get(key)).equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	private static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
		for (String key : keys) {
			to.put(key, from.get(key));
		}
		return to;
	}

	private static JSONObject reply(int code, String desc) throws JSONException {
		return new JSONObject().put("code", code).put("desc", desc);
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
