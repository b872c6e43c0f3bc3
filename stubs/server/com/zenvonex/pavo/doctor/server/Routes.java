/*
 * Registers every area's endpoints on the replacement backend (see BackendServer).
 */
package com.zenvonex.pavo.doctor.server;

final class Routes {
    private Routes() {
    }

    static void registerAll(BackendServer server) {
        // one line per area: XxxRoutes.register(server);
        RegistRoutes.register(server);
        CenterRoutes.register(server);
        MainRoutes.register(server);
        ConsultRoutes.register(server);
        IncomeRoutes.register(server);
        ReserveRoutes.register(server);
    }
}
