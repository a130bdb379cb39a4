/*
 * Stand-in server: the frequently asked questions.
 */
package stubserver;

class EmergencyActions {

    static void register(StubServer s) {
        s.on("Doctor/GetFAQ", (body, q) -> StubServer.json("faq", s.table("faq")));
    }
}
