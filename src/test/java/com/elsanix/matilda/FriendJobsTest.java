/*
 * Drives the friend and group screens end to end under Robolectric against the store from
 * AppFixture.backend(), and checks both what the screens show and what the store holds afterwards.
 * Each test builds its own users and groups with user() and group(), then switches accounts with
 * logIn() or friends(). It opens activities, clicks views and follows the intent each click starts
 * with next() or fromList(). One store and one chat client are switched between accounts within a
 * test, so the order of the friends() calls decides who sends and who receives each invitation or
 * message. Toasts that come after a server round trip are awaited with toast(), while toasts
 * raised inside the click are asserted at once.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.chat.dao.InviteMessgeDao;
import com.elsanix.myframe.ui.UserInfoUI;
import com.elsanix.myframe.ui.myfriends.ChatDetialUI;
import com.elsanix.myframe.ui.myfriends.GroupMemberUI;
import com.elsanix.myframe.ui.myfriends.GroupUI;
import com.elsanix.myframe.ui.myfriends.MyFriends;
import com.elsanix.myframe.ui.myfriends.MyGroupUI;
import com.elsanix.myframe.ui.myfriends.RequestUI;
import com.elsanix.myframe.ui.myfriends.search.SearchFriendUI;
import com.elsanix.myframe.ui.myfriends.search.SearchGroupUI;
import com.elsanix.myframe.ui.vip.VipUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Friends and groups: search, friend requests, address book, chat, groups, members, profiles, follows. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    /**
     * Taken afresh from the backend in setUp; tests seed it directly and read it back to check
     * what the app sent.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppFixture.backend().store;
    }

    /**
     * Adds a user under the store lock and fills the fields the screens read. The phone number is
     * the user id wrapped in digits, so id 12 gives tel 13712000. Sex "1" is what the profile test
     * later expects to see shown as 男.
     */
    private Store.User user(String nick) {
        synchronized (store) {
            Store.User u = store.addUser("");
            u.tel = "137" + u.userID + "000";
            u.nickName = nick;
            u.sex = "1";
            return u;
        }
    }

    /**
     * Builds a group that holds the given members' ids and registers it under the store lock. The
     * chat group id counts on from 30000 by the number of groups already stored, so with two
     * stored the new one is g30002; ids stay distinct as long as groups are only ever added.
     */
    private Store.Group group(String name, Store.User... members) {
        synchronized (store) {
            Store.Group g = new Store.Group();
            g.hxGroupId = "g" + (30000 + store.groups.size());
            g.groupName = name;
            g.groupRemark = name + "简介";
            for (Store.User u : members) {
                g.members.add(u.userID);
            }
            store.groups.add(g);
            return g;
        }
    }

    /** As the app's login does: the user bean and c. */
    private static void logIn(Store.User u) {
        // Fills the bean with the id, chat id and nickname that the friend screens read, registers
        // it with the application, then sets c to the same user id.
        UserBean bean = new UserBean();
        bean.setUserID(u.userID);
        bean.setHxID(u.hxID);
        bean.setNickName(u.nickName);
        MyApplication.getInstance().setUserBean(bean);
        MyApplication.getInstance().setC(u.userID);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible before the wait and
        // the return.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppFixture.await(() -> true);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(type, new Intent(MyApplication.getInstance(), type));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be followed only once. The same intent, extras included, then starts the real
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void click(View view) {
        // performClick runs the listener synchronously; idling the main looper afterwards runs
        // whatever the listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) throws Exception {
        // Polls until the newest toast matches; used for toasts that appear only after a server
        // reply.
        AppFixture.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row with no view to recycle, so rows can be read and
        // clicked before the ListView has laid out any children. Clicks on this row reach the
        // listeners the adapter attached to it.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in to chat as that user, the way MyFriends does, and hands over the requests that came. */
    private static MyFriends friends(Store.User u) throws Exception {
        logIn(u);
        return open(MyFriends.class);
    }

    private static <T extends Activity> T fromList(Activity host, ListView list, int position, Class<T> type) throws Exception {
        // The row view, the position and the id are all passed as the same index, and the click is
        // expected to start the given activity.
        list.performItemClick(row(list, position), position, position);
        return next(host, type);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void searchAUserAndSendAFriendRequestThatReachesThem() throws Exception {
        // The time suffix makes the nickname match only b, and the search result count of one
        // relies on that.
        Store.User a = user("甲同学"), b = user("乙同学" + System.nanoTime());
        MyFriends friends = friends(a);
        click(friends.findViewById(R.id.iv_friend_addfriend));
        SearchFriendUI search = next(friends, SearchFriendUI.class);
        type(search, R.id.et_search_friend, b.nickName);
        click(search.findViewById(R.id.tv_search_friend_search));
        ListView list = search.findViewById(R.id.lv_search_friend);
        AppFixture.await(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals(b.nickName, ((TextView) row.findViewById(R.id.tv_search_friend)).getText().toString());
        click(row.findViewById(R.id.tv_search_friend_add));
        assertEquals("添加成功，请等待对方验证", ShadowToast.getTextOfLatestToast());

        // Switching to b's account lets MyFriends pick up the invitation a just sent; the first
        // request row names the sender by chat id.
        MyFriends theirs = friends(b);
        click(theirs.findViewById(R.id.tv_book_request));
        RequestUI requests = next(theirs, RequestUI.class);
        View request = row(requests.findViewById(R.id.lv_request), 0);
        assertEquals(a.hxID, ((TextView) request.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void agreeingToARequestPutsEachInTheOthersAddressBook() throws Exception {
        Store.User a = user("丙家长"), b = user("丁家长");
        // Opening MyFriends as a first makes a the chat account, so the invitation below goes from
        // a to b.
        friends(a);
        EMClient.getInstance().contactManager().addContact(b.hxID, "添加好友");
        MyFriends theirs = friends(b);
        click(theirs.findViewById(R.id.tv_book_request));
        RequestUI requests = next(theirs, RequestUI.class);
        // Agreeing is checked in three places: both friend lists in the store, b's contacts on the
        // chat server, and the agreed flag on the stored invite message.
        click(row(requests.findViewById(R.id.lv_request), 0).findViewById(R.id.agree));
        toast("添加成功");
        assertTrue(b.friends.contains(a.userID) && a.friends.contains(b.userID));
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(a.hxID));
        assertTrue(new InviteMessgeDao(requests).getMessagesList().get(0).isAgreed());

        // A new MyFriends opened for b loads the address book, whose items are the friends'
        // nicknames.
        MyFriends book = friends(b);
        click(book.findViewById(R.id.rb_friend_book));
        ListView list = book.findViewById(R.id.lv_book_fragment);
        AppFixture.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(a.nickName, list.getAdapter().getItem(0));
    }

    @Test
    public void chatWithAFriendFromTheAddressBookReachesThem() throws Exception {
        Store.User a = user("戊同学"), b = user("己同学");
        // The friendship is written straight into the store, so the book holds b without any
        // request flow.
        a.friends.add(b.userID);
        b.friends.add(a.userID);
        MyFriends mine = friends(a);
        click(mine.findViewById(R.id.rb_friend_book));
        ListView book = mine.findViewById(R.id.lv_book_fragment);
        AppFixture.await(() -> book.getAdapter().getCount() == 1);
        ChatDetialUI chat = fromList(mine, book, 0, ChatDetialUI.class);
        type(chat, R.id.et_chat_detial, "明天八点集合");
        click(chat.findViewById(R.id.tv_chat_detial_send));
        // The sent text is expected as a single row in the sender's own chat list.
        assertEquals(1, ((ListView) chat.findViewById(R.id.lv_chat_detial)).getAdapter().getCount());

        // After reopening as b, the conversation list is keyed by the sender's chat id, and
        // opening it shows the message text as its first item.
        MyFriends theirs = friends(b);
        ListView chats = theirs.findViewById(R.id.lv_chat_fragment);
        assertEquals(a.hxID, chats.getAdapter().getItem(0));
        ChatDetialUI received = fromList(theirs, chats, 0, ChatDetialUI.class);
        assertEquals("明天八点集合", ((ListView) received.findViewById(R.id.lv_chat_detial)).getAdapter().getItem(0));
    }

    @Test
    public void searchAGroupAndJoinIt() throws Exception {
        Store.User a = user("庚家长");
        Store.Group g = group("春季研学群" + System.nanoTime());
        logIn(a);
        MyGroupUI mine = open(MyGroupUI.class);
        click(mine.findViewById(R.id.iv_friend_addfriend));
        // The add icon opens a popup window, not an activity; the popup's add-group entry then
        // starts the group search.
        click(shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_to_add_group));
        SearchGroupUI search = next(mine, SearchGroupUI.class);
        type(search, R.id.et_search_group, g.groupName);
        click(search.findViewById(R.id.tv_search_group_search));
        ListView list = search.findViewById(R.id.lv_search_group);
        AppFixture.await(() -> list.getAdapter().getCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_mygroup_item_request));
        toast("申请成功");
        // Joining is checked in the store, and then in a fresh MyGroupUI whose list now shows the
        // group.
        assertTrue(g.members.contains(a.userID));

        ListView groups = open(MyGroupUI.class).findViewById(R.id.list);
        AppFixture.await(() -> groups.getAdapter().getCount() == 1);
        assertEquals(g.groupName, ((TextView) row(groups, 0).findViewById(R.id.tv_group_name)).getText().toString());
    }

    @Test
    public void aGroupChatLeadsToTheGroupItsMembersAndAMembersProfile() throws Exception {
        Store.User a = user("辛家长"), b = user("壬同学");
        b.school = "实验小学";
        Store.Group g = group("营员群" + System.nanoTime(), a, b);
        logIn(a);
        MyGroupUI mine = open(MyGroupUI.class);
        ListView groups = mine.findViewById(R.id.list);
        AppFixture.await(() -> groups.getAdapter().getCount() == 1);
        // Opening the only group leads to its chat screen, and the header's right view leads on to
        // the group page.
        ChatDetialUI chat = fromList(mine, groups, 0, ChatDetialUI.class);
        click(chat.findViewById(R.id.ll_right));
        // The group page starts only after later work has run, so the queue is peeked without
        // taking the intent until it appears; next() then consumes it.
        AppFixture.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        GroupUI group = next(chat, GroupUI.class);
        assertEquals(g.groupName, text(group, R.id.tv_group_name));
        // Both members, a and b, passed to group() are counted.
        AppFixture.await(() -> "全部人员   2人".equals(text(group, R.id.tv_group_num)));
        click(group.findViewById(R.id.rl_group_member));
        GroupMemberUI members = next(group, GroupMemberUI.class);
        ListView list = members.findViewById(R.id.lv_group_member);
        AppFixture.await(() -> list.getAdapter().getCount() == 2);
        // Row 1 is expected to be b, the second member added. The profile then fills in the
        // nickname, school and sex from the store.
        UserInfoUI profile = fromList(members, list, 1, UserInfoUI.class);
        AppFixture.await(() -> b.nickName.equals(text(profile, R.id.tv_user_info_nick)));
        assertEquals("实验小学", text(profile, R.id.tv_user_info_school));
        assertEquals("男", text(profile, R.id.tv_user_info_sex));
    }

    @Test
    public void followAndUnfollowAUserFromTheirProfile() throws Exception {
        Store.User a = user("癸家长"), b = user("子同学");
        logIn(a);
        // The profile is opened directly, with b's chat id as the hxID extra.
        UserInfoUI profile = open(UserInfoUI.class, new Intent(MyApplication.getInstance(), UserInfoUI.class).putExtra("hxID", b.hxID));
        AppFixture.await(() -> b.nickName.equals(text(profile, R.id.tv_user_info_nick)));
        assertEquals("关注", text(profile, R.id.tv_user_info_attention));
        // The same button toggles: the first press follows and relabels it, the second unfollows.
        // Each change is checked in a's follows in the store.
        click(profile.findViewById(R.id.btn_user_info_attention_friend));
        toast("关注成功");
        assertEquals("已关注", text(profile, R.id.tv_user_info_attention));
        assertTrue(a.follows.contains(b.userID));
        click(profile.findViewById(R.id.btn_user_info_attention_friend));
        toast("取消关注成功");
        assertFalse(a.follows.contains(b.userID));
    }

    @Test
    public void leaveAGroup() throws Exception {
        Store.User a = user("丑家长");
        Store.Group g = group("离群测试" + System.nanoTime(), a);
        logIn(a);
        // GroupUI gets a bean that carries only the chat group id and the name, which is enough
        // for the exit button.
        MyGroupBean bean = new MyGroupBean();
        bean.setHxGroupId(g.hxGroupId);
        bean.setGroupName(g.groupName);
        GroupUI group = open(GroupUI.class, new Intent(MyApplication.getInstance(), GroupUI.class).putExtra("group", bean));
        click(group.findViewById(R.id.tv_group_exit));
        toast("退出成功");
        // A successful exit finishes the screen and drops a from the group's members.
        assertTrue(group.isFinishing());
        assertFalse(g.members.contains(a.userID));
    }

    @Test
    public void searchesNeedAWordAndSayWhenNothingIsFound() throws Exception {
        logIn(user("寅家长"));
        SearchFriendUI users = open(SearchFriendUI.class);
        // With an empty box the prompt toast comes at once. A word that matches nothing needs the
        // server's reply, so that toast is awaited.
        click(users.findViewById(R.id.tv_search_friend_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(users, R.id.et_search_friend, "查无此人" + System.nanoTime());
        click(users.findViewById(R.id.tv_search_friend_search));
        toast("没有找到该用户");
        SearchGroupUI groups = open(SearchGroupUI.class);
        click(groups.findViewById(R.id.tv_search_group_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(groups, R.id.et_search_group, "查无此群" + System.nanoTime());
        click(groups.findViewById(R.id.tv_search_group_search));
        toast("没有找到该群组");
    }

    @Test
    public void friendRequestsGoOnlyToOthersWhoAreNotYetFriends() throws Exception {
        Store.User a = user("卯家长"), friend = user("辰同学" + System.nanoTime()), other = user("巳同学");
        // Makes a and friend contacts through the chat client: a invites while signed in, friend
        // accepts while signed in, and then a is signed in again for the checks below.
        friends(a);
        EMClient.getInstance().contactManager().addContact(friend.hxID, "添加好友");
        friends(friend);
        EMClient.getInstance().contactManager().acceptInvitation(a.hxID);
        friends(a);

        // On one's own profile both add and follow are refused. The add refusal comes at once; the
        // follow refusal comes only after a reply.
        UserInfoUI own = open(UserInfoUI.class, new Intent(MyApplication.getInstance(), UserInfoUI.class).putExtra("hxID", a.hxID));
        click(own.findViewById(R.id.btn_user_info_add_friend));
        assertEquals("不能添加自己", ShadowToast.getTextOfLatestToast());
        click(own.findViewById(R.id.btn_user_info_attention_friend));
        toast("不能关注自己");

        SearchFriendUI search = open(SearchFriendUI.class);
        type(search, R.id.et_search_friend, friend.nickName);
        click(search.findViewById(R.id.tv_search_friend_search));
        ListView list = search.findViewById(R.id.lv_search_friend);
        AppFixture.await(() -> list.getAdapter().getCount() == 1);
        // Searching for an existing friend still lists them, but adding is refused.
        click(row(list, 0).findViewById(R.id.tv_search_friend_add));
        assertEquals("此用户已是您的好友", ShadowToast.getTextOfLatestToast());

        UserInfoUI theirs = open(UserInfoUI.class, new Intent(MyApplication.getInstance(), UserInfoUI.class).putExtra("hxID", other.hxID));
        click(theirs.findViewById(R.id.btn_user_info_add_friend));
        assertEquals("添加成功，请等待对方验证", ShadowToast.getTextOfLatestToast());
        // Signing in as other hands over the invitation, whose stored sender is a's chat id.
        friends(other);
        assertEquals(a.hxID, new InviteMessgeDao(theirs).getMessagesList().get(0).getFrom());
    }

    @Test
    public void joiningTwiceOrAgreeingTwiceShowsTheServersMessage() throws Exception {
        Store.User a = user("午家长"), b = user("未同学");
        Store.Group g = group("重复加群" + System.nanoTime(), a);
        logIn(a);
        SearchGroupUI search = open(SearchGroupUI.class);
        type(search, R.id.et_search_group, g.groupName);
        click(search.findViewById(R.id.tv_search_group_search));
        ListView list = search.findViewById(R.id.lv_search_group);
        AppFixture.await(() -> list.getAdapter().getCount() == 1);
        // a is already a member, so the server's refusal is shown and the member list keeps its
        // single entry.
        click(row(list, 0).findViewById(R.id.tv_mygroup_item_request));
        toast("您已在该群中");
        assertEquals(1, g.members.size());

        // The store already marks a and b as friends while b still sends a chat invitation.
        // Agreeing then gets the server's already-friends reply, and the invite is not marked
        // agreed.
        a.friends.add(b.userID);
        b.friends.add(a.userID);
        friends(b);
        EMClient.getInstance().contactManager().addContact(a.hxID, "添加好友");
        friends(a);
        RequestUI requests = open(RequestUI.class);
        click(row(requests.findViewById(R.id.lv_request), 0).findViewById(R.id.agree));
        toast("此用户已是您的好友");
        assertFalse(new InviteMessgeDao(requests).getMessagesList().get(0).isAgreed());
    }

    @Test
    public void theFriendsEntryOfTheMePageNeedsALogin() throws Exception {
        MyApplication.getInstance().setC("");
        VipUI me = open(VipUI.class);
        // Here the friends entry is expected to start LoginActivity, and MyFriends, when opened
        // anyway, to toast 请登录 and hide its main layout.
        click(me.findViewById(R.id.ll_Vip_haoyou_ll));
        assertEquals(LoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        MyFriends friends = open(MyFriends.class);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, friends.findViewById(R.id.rl_myfriend).getVisibility());

        // After logIn the same entry leads to MyFriends instead.
        logIn(user("申家长"));
        me = open(VipUI.class);
        click(me.findViewById(R.id.ll_Vip_haoyou_ll));
        next(me, MyFriends.class);
    }
}
