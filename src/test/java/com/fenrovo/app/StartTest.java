package com.fenrovo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void bootsThroughTheGuideToTheMainTabsAndAsksForTheHomePage() {
        Driver app = new Driver();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());

        app.launch();
        assertEquals("com.fenrovo.app.modules.home.ui.WellComeActivity", app.activity().getClass().getName());
        app.page("view_pager", 4).tap("textView3");

        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        for (String tab : new String[]{"首页", "商城", "社区", "我的"}) {
            assertTrue(tab, app.has(tab));
        }
        assertTrue(Driver.server().requests.toString(), Driver.server().requests.contains("app/index"));
    }
}
