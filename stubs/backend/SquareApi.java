// Stands in for the app's own backend server, which can't be had: the four square services (port
// service, material supply, fuel supply, ship repair), each added, edited back to review, deleted and
// listed the same way under its own path prefix.
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.Store.map;

class SquareApi {

    private static final int PAGE = 10;

    /** One kind of service: its path prefix and name, its form fields, and the fields its list rows show. */
    private static class Kind {
        final String prefix;
        final String name;
        final List<String> fields;
        final List<String> rowFields;
        final List<String> required;

        Kind(String prefix, String name, String fields, String rowFields, String required) {
            this.prefix = prefix;
            this.name = name;
            this.fields = Arrays.asList(fields.split(","));
            this.rowFields = Arrays.asList(rowFields.split(","));
            this.required = Arrays.asList(required.split(","));
        }
    }

    private static final String COMPANY = "title,companyAddress,address,province,city,liaison,liaisonMobile,description,license,cover";
    private static final Kind[] KINDS = {
            new Kind("portService", "PortService", COMPANY,
                    "cover,title,address,city,liaison,liaisonMobile", "title,address,liaison,liaisonMobile,cover"),
            new Kind("fuelSupply", "FuelSupply", COMPANY,
                    "cover,title,address,city,liaison,liaisonMobile", "title,address,liaison,liaisonMobile,cover"),
            new Kind("shipRepair", "ShipRepair", "type," + COMPANY,
                    "cover,title,type,city,address,liaison,liaisonMobile", "type,title,address,liaison,liaisonMobile,cover"),
            new Kind("goodsSupply", "GoodsSupply",
                    "type,spec,producePlace,sailPlace,unitPrice,liaison,liaisonMobile,description,license,cover",
                    "cover,type,spec,unitPrice,sailPlace", "type,spec,unitPrice,liaison,liaisonMobile,cover")};

    /** The message for each required field left empty. */
    private static final Map<String, String> MISSING = Map.of(
            "title", "请输入公司名称", "address", "请输入详细地址", "liaison", "请输入联系人",
            "liaisonMobile", "请输入联系电话", "cover", "请上传图片", "type", "请选择类型",
            "spec", "请输入规格", "unitPrice", "请输入单价");

    private final BackendServer server;
    private final Store store;

    SquareApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        for (Kind k : KINDS) {
            String base = "/" + k.prefix + "/";
            server.post(base + "add" + k.name, r -> save(k, r, null));
            server.post(base + "edit" + k.name, r -> save(k, r, mine(k, r)));
            server.post(base + "delete" + k.name, r -> {
                store.services.remove(mine(k, r).id);
                return null;
            });
            server.post(base + "find" + k.name, r -> list(k, r, false));
            server.post(base + "findMy" + k.name, r -> list(k, r, true));
            server.post(base + "find" + k.name + "Info", r -> info(k, r));
        }
    }

    /** Adds (service null) or edits a service from the form; either way it goes to review. */
    private Object save(Kind k, BackendServer.Req r, Store.Service service) {
        if (service != null && service.status == 0) {
            throw fail("信息审核中，暂不能修改");
        }
        for (String field : k.required) {
            r.need(field, MISSING.get(field));
        }
        if (k.prefix.equals("shipRepair") && !r.p("type").equals("维修设备") && !r.p("type").equals("维修船厂")) {
            throw fail("请选择维修类型");
        }
        double unitPrice = k.prefix.equals("goodsSupply") ? r.num("unitPrice", "请输入正确的单价") : 0;
        if (unitPrice < 0) {
            throw fail("请输入正确的单价");
        }
        if (service == null) {
            service = new Store.Service();
            service.kind = k.prefix;
            service.id = store.newId();
            service.ownerId = r.user.userId;
            store.services.put(service.id, service);
        }
        for (String field : k.fields) {
            service.fields.put(field, r.p(field).trim());
        }
        service.unitPrice = unitPrice;
        service.status = 0;
        service.failReason = "";
        return null;
    }

    private Store.Service mine(Kind k, BackendServer.Req r) {
        Store.Service s = store.services.get(r.need(k.prefix + "Id", "参数错误"));
        if (s == null || !s.kind.equals(k.prefix) || !s.ownerId.equals(r.user.userId)) {
            throw fail("信息不存在");
        }
        return s;
    }

    /** Approved services of the region (or the caller's own, any status), newest first. */
    private Object list(Kind k, BackendServer.Req r, boolean mine) {
        String province = Store.norm(r.p("province"));
        List<Store.Service> found = Store.newestFirst(store.services.values(), s -> s.kind.equals(k.prefix)
                && (mine ? s.ownerId.equals(r.user.userId) : s.status == 1) && inRegion(s, province));
        return map(k.prefix + "Count", found.size(), k.prefix + "Array", Store.page(found, r.page(), PAGE,
                s -> view(k, s, k.rowFields)));
    }

    /**
     * A service is in a province's region when its space-separated province list names it or 全国;
     * a material supply (which has no region) when it is produced or shipped there.
     */
    private static boolean inRegion(Store.Service s, String province) {
        if (province.isEmpty()) {
            return true;
        }
        if (s.kind.equals("goodsSupply")) {
            return s.fields.get("producePlace").startsWith(province) || s.fields.get("sailPlace").startsWith(province);
        }
        for (String name : s.fields.get("province").split("\\s+")) {
            if (name.equals("全国") || (!name.isEmpty() && Store.norm(name).equals(province))) {
                return true;
            }
        }
        return false;
    }

    /** The details: anyone sees an approved service, the owner sees theirs in any status. */
    private Object info(Kind k, BackendServer.Req r) {
        Store.Service s = store.services.get(r.need(k.prefix + "Id", "参数错误"));
        boolean isMe = s != null && s.ownerId.equals(r.user.userId);
        if (s == null || !s.kind.equals(k.prefix) || (s.status != 1 && !isMe)) {
            throw fail("信息不存在或正在审核");
        }
        Map<String, Object> m = view(k, s, k.fields);
        m.put("failReason", s.failReason);
        m.put("isMe", isMe);
        return m;
    }

    private static Map<String, Object> view(Kind k, Store.Service s, List<String> fields) {
        Map<String, Object> m = map(k.prefix + "Id", s.id, k.prefix + "Status", s.status);
        for (String field : fields) {
            m.put(field, field.equals("unitPrice") ? (Object) s.unitPrice : s.fields.get(field));
        }
        return m;
    }
}
