/*
 * Gson target for a stored row whose fields sit under serverData; only is_auto_update and url are
 * mapped, and Gson skips any other key in the row.
 */
package com.solviren.pingtai;

/** An AVObject as Gson writes it: {"serverData":{...row...}}. */
public class ResultBean {
    private ServerData serverData;

    public ServerData getServerData() {
        return serverData;
    }

    public void setServerData(ServerData serverData) {
        this.serverData = serverData;
    }

    public static class ServerData {
        /**
         * Held as text; it and url stay null when the row lacks the key.
         */
        private String is_auto_update;
        private String url;

        public String getIs_auto_update() {
            return is_auto_update;
        }

        public void setIs_auto_update(String is_auto_update) {
            this.is_auto_update = is_auto_update;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
