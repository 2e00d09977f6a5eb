/*
 * Drives one player's transport, volume and play queue over UPnP. Every command first looks the
 * render device up again by the stored DeviceItem's uuid, keeps it in renderDevice and passes it
 * with a per-command callback to AvTransportActions, PlayQueueCommands, PlayQueueSettings or
 * RenderingControlRequests. The browse and record methods instead check the device, the queue
 * service and its action, then hand a callback to the application's upnpService. handleQueueResult
 * and handleKeyResult chain requests, choosing backUpQueue or deleteQueue by whether the item's
 * string is blank and ending in sendKeyList, while the refresh methods subscribe to the device's
 * services.
 */
package com.galsaza.upnp;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.callback.avtransport.AvTransportActions;
import com.galsaza.playqueue.PlayQueueCommands;
import com.galsaza.playqueue.PlayQueueSettings;
import com.galsaza.upnp.rendering.RenderingControlRequests;
import com.galsaza.utils.DeviceHolder;

import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.aa;
import org.teleal.cling.model.types.v;
import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.c.a.d.XmlEscaper;

public final class PlayQueueManager{

    /**
     * Only its uuid is used, by every device lookup; a null here makes each lookup throw.
     */
    DeviceItem        playerDevice;
    /**
     * Overwritten by each command with the latest lookup, so it may be null and is shared by all
     * calls on this manager.
     */
    Device            renderDevice;
    public DeviceHolder      taskRunner;
    /**
     * Set to true only by stopTimers; nothing here sets it back.
     */
    boolean           stopped    = false;
    /**
     * Static, so the one value set when the class loads is shared by every manager.
     */
    public static Date       startTime = new Date(System.currentTimeMillis());

    /**
     * Used by browseQueueSimple, browseQueueCallbacks and refreshQueue; the other service checks
     * pass the same text directly, so editing this field does not change them.
     */
    final String serviceId = "urn:wiimu-com:serviceId:PlayQueue";

    /**
     * Compared against maxTicks by refreshAvTransport, which resets it to 0 and skips one
     * subscription once it passes 4.
     */
    int volumeTicks = 0;

    /**
     * Same rule as volumeTicks, applied by refreshRenderingControl.
     */
    int muteTicks   = 0;

    final int maxTicks   = 4;

    private final int retryLimit = 2;

    /**
     * Raised only by advanceTicks; volatile makes its writes visible to other threads.
     */
    volatile int    playTicks    = 0;

    /**
     * pauseTicks sets it to 2; startStatusTimer leaves it there.
     */
    volatile int    playState    = 0;

    /**
     * Both timers are cancelled and set to null by stopTimers.
     */
    public Timer volumeTimer;

    public Timer refreshTimer;

    private int lastIndex = -1;

    /**
     * The device lookup and the play request share one try, and any exception is swallowed, so
     * callers learn nothing of a failure.
     */
    public final void play(){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.play(renderDevice, new NullCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * Same pattern as play, with NoopCallbackHolder receiving the answer.
     */
    public final void pause(){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.pause(renderDevice, new NoopCallbackHolder(this));
        }catch(Exception e){

        }
    }

    /**
     * Unlike play and pause, a failure while starting getInfoEx reaches resultCallback, and a null
     * resultCallback is tolerated in that case.
     */
    public final void fetchPlayList(ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.getInfoEx(renderDevice, new TransportInfoCallback(this, resultCallback));
        }catch(Exception e){

            if(resultCallback != null)
                resultCallback.onError(e);
        }
    }

    /**
     * Sends getPositionInfo; refreshStatus runs this.
     */
    public final void fetchPlayState(){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.getPositionInfo(renderDevice, new PositionInfoCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * Sends getMediaInfo; refreshMetadata runs this.
     */
    public final void fetchPlayMode(){

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.getMediaInfo(renderDevice, new MediaInfoCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * next uses StopCallback and previous uses ResetCallback for the answer; both swallow
     * failures.
     */
    public final void next(){

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.next(renderDevice, new StopCallback(this));
        }catch(Exception e){

        }
    }    

    public final void previous(){

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.previous(renderDevice, new ResetCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * Splits seconds into h:mm:ss fields; for example 3725 gives h=1, m=(3725-3600)/60=2,
     * s=3725-3600-120=5 and "01:02:05". A count of 360000 or more gives three hour digits, and the
     * count must not be negative, since -5 would format as "00:00:-5".
     */
    public final void seek(int secs){

        try{
            int h = secs/3600;
            int m = (secs - h*3600)/60;
            int s = secs - h*3600 - m*60;
            String timestamp = String.format("%02d:%02d:%02d", h, m, s);

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            AvTransportActions.seek(timestamp, renderDevice, new SeekNoopCallback(this));

        }catch(Exception e){

        }
    }

    /**
     * The index is widened to long and sent as the volume with no range check here.
     */
    public final void setVolume(int index){

        long vol = (long)index;

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            RenderingControlRequests.setVolume(vol, renderDevice, new EmptyCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * Sends getTransportInfo, whose answer goes to TransportStateCallback.
     */
    public final void fetchPlayCount(){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);
            AvTransportActions.getTransportInfo(renderDevice, new TransportStateCallback(this));
        }catch(Exception e){

        }

    }

    /**
     * Passes item and position straight to playQueueWithIndex; failures are swallowed.
     */
    public final void insertItem(String item, int position){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.playQueueWithIndex(item, position, renderDevice, new SeekResetCallback(this));
        }catch(Exception e){

        }

    }    

    /**
     * Sends the index through setQueueLoopMode with a SilentCallback.
     */
    public final void removeItem(int index){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.setQueueLoopMode(index, renderDevice, new SilentCallback(this));
        }catch(Exception e){

        }

    }

    /**
     * Sends replaceQueue with the given name; resultCallback must be non-null, since a failure
     * while starting calls onError on it without a check.
     */
    public final void deleteItem(String name, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.replaceQueue(name, renderDevice, new ReplaceQueueForwardingCallback(this, resultCallback));
        }catch(Exception e){
            resultCallback.onError(e);
        }

    }

    /**
     * Checks the device, the service and the BrowseQueue action in turn; each failed check calls
     * onError() and returns, and queueListener must be non-null. No try wraps the lookup, so an
     * exception from it reaches the caller.
     */
    public final void browseQueue(PlayQueueListener queueListener){

        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("BrowseQueue mediaRender Failed.");

            queueListener.onError();
            return;
        }

        v variable = v.a("urn:wiimu-com:serviceId:PlayQueue");

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("BrowseQueue findService Failed.");

            queueListener.onError();
            return;
        }

        if(playService.a("BrowseQueue") == null)
        {
            Exception exception = new Exception("BrowseQueue getAction Failed.");

            queueListener.onError();
            return;
        }

        TrackInfoCallback trackInfoCallback = new TrackInfoCallback(this, playService, queueListener);

        // When upnpService is null the callback is never handed over and the listener hears
        // nothing.
        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(trackInfoCallback);

    }    

    /**
     * Same checks as browseQueue, including the BrowseQueue action, but runs a DoubanQueueCallback.
     */
    public final void browseDoubanQueue(TrackListener listener){

        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("BrowseDoubanQueue mediaRender Failed.");

            listener.onError();
            return;
        }

        v variable = v.a("urn:wiimu-com:serviceId:PlayQueue");

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("BrowseDoubanQueue findService Failed.");

            listener.onError();
            return;
        }

        if(playService.a("BrowseQueue") == null)
        {
            Exception exception = new Exception("BrowseDoubanQueue getAction Failed.");

            listener.onError();
            return;
        }

        DoubanQueueCallback mediaInfoCallback = new DoubanQueueCallback(this, playService, listener);

        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(mediaInfoCallback);

    }

    /**
     * Checks for the UserRegister action instead of BrowseQueue, then carries account and source
     * in an EventCallback; failed checks call listener.onError() with no argument.
     */
    public final void registerUser(String account, String source, DeviceListener listener){
        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("UserRegister mediaRender Failed.");

            listener.onError();
            return;
        }

        v variable = v.a("urn:wiimu-com:serviceId:PlayQueue");

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("UserRegister findService Failed.");

            listener.onError();
            return;
        }

        if(playService.a("UserRegister") == null)
        {
            Exception exception = new Exception("UserRegister getAction Failed.");

            listener.onError();
            return;
        }

        EventCallback eventCallback = new EventCallback(this, playService, account, source, listener);

        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(eventCallback);
    }

    /**
     * Same three checks against the SetSongsRecord action; trackId and value travel in a
     * StateEventCallback.
     */
    public final void setSongsRecord(String trackId, String value, StartStopListener listener){
        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("SetSongsRecord mediaRender Failed.");

            listener.onError();
            return;
        }

        v variable = v.a("urn:wiimu-com:serviceId:PlayQueue");

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("SetSongsRecord findService Failed.");

            listener.onError();
            return;
        }

        if(playService.a("SetSongsRecord") == null)
        {
            Exception exception = new Exception("SetSongsRecord getAction Failed.");

            listener.onError();
            return;
        }

        StateEventCallback stateEventCallback = new StateEventCallback(this, playService, trackId, value, listener);

        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(stateEventCallback);
    }

    /**
     * Same checks as browseQueue, but reads the service id from serviceId and handles the answer
     * with PlaylistParser.
     */
    public final void browseQueueSimple(SubscriptionListener listener){

        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("BrowseQueue mediaRender Failed.");

            listener.onError();
            return;
        }

        v variable = v.a(serviceId);

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("BrowseQueue findService Failed.");

            listener.onError();
            return;
        }

        if(playService.a("BrowseQueue") == null)
        {
            Exception exception = new Exception("BrowseQueue getAction Failed.");

            listener.onError();
            return;
        }

        PlaylistParser playlistParser = new PlaylistParser(this, playService, listener);

        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(playlistParser);

    }

    /**
     * Unlike the other browse methods, each failed check passes its Exception to the listener, so
     * the message says which stage failed.
     */
    public final void browseQueueCallbacks(MetadataListener metadataListener){

        renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

        if(renderDevice == null)
        {
            Exception exception = new Exception("BrowseQueue mediaRender Failed.");

            metadataListener.onError(exception);
            return;
        }

        v variable = v.a(serviceId);

        Service playService = renderDevice.a(variable);

        if(playService == null)
        {
            Exception exception = new Exception("BrowseQueue findService Failed.");

            metadataListener.onError(exception);
            return;
        }

        if(playService.a("BrowseQueue") == null)
        {
            Exception exception = new Exception("BrowseQueue getAction Failed.");

            metadataListener.onError(exception);
            return;
        }

        QueueContextAction queueContextAction = new QueueContextAction(this, playService, metadataListener);

        if(WAApplication.instance.upnpService != null)
            WAApplication.instance.upnpService.b().a(queueContextAction);

    }

    /**
     * Requests browseQueueUsbDisk through PlayQueueCommands; metadataListener must be non-null
     * because a start failure calls onError on it.
     */
    public final void fetchCurrentQueueCallbacks(MetadataListener metadataListener){

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.browseQueueUsbDisk(renderDevice, new QueueContextCallback(this, metadataListener));
        }catch(Exception e){

            metadataListener.onError(e);
        }
    }

    /**
     * Sends the url through appendTracksInQueue; failures are swallowed.
     */
    public final void playItem(String url){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.appendTracksInQueue(url, renderDevice, new IdleCallback(this));

        }catch(Exception e){

        }
    }

    /**
     * Asks getQueueIndex for the fixed queue name "CurrentQueue"; resultCallback must be non-null.
     */
    public final void fetchCurrentQueue(ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.getQueueIndex("CurrentQueue", renderDevice, new QueueIndexForwardingCallback(this, resultCallback));

        }catch(Exception e){

            resultCallback.onError(e);
        }
    }

    /**
     * Pages through queueName with appendTracksInQueueEx using offset and limit; a null
     * resultCallback is tolerated if starting fails.
     */
    public final void listPage(String queueName, int offset, int limit, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.appendTracksInQueueEx(queueName, offset, limit, renderDevice, new AppendTracksForwardingCallback(this, resultCallback));

        }catch(Exception e){

            if(resultCallback != null)
                resultCallback.onError(e);
        }

    }

    /**
     * Sends removeTracksInQueue on "CurrentQueue" with offset and limit; resultCallback must be
     * non-null here, unlike in listPage.
     */
    public final void listRange(int offset, int limit, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.removeTracksInQueue("CurrentQueue", offset, limit, renderDevice, new NullSafeCallback(this, resultCallback));

        }catch(Exception e){

            resultCallback.onError(e);
        }

    }

    /**
     * Sends createQueue for name; SequenceCallback receives url before metadata, the reverse of
     * this method's parameter order, so reordering arguments here needs care.
     */
    public final void updateItem(String name, String metadata, String url){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.createQueue(name, renderDevice, new SequenceCallback(this, url, metadata));

        }catch(Exception e){

        }

    }

    /**
     * Sends backUpQueue; handleQueueResult passes built metadata text here as playlistName, not a
     * short name.
     */
    public final void queryItem(String playlistName, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.backUpQueue(playlistName, renderDevice, new NullSafeCallbackAlt(this, resultCallback));
        }catch(Exception e){

            resultCallback.onError(e);
        }

    }

    /**
     * Sends deleteQueue for the name; it is reached only from handleQueueResult,
     * handleDoubanResult and handleKeyResult.
     */
    private void queryByName(String playlistName, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueCommands.deleteQueue(playlistName, renderDevice, new DelegatingCallback(this, resultCallback));
        }catch(Exception e){

            resultCallback.onError(e);
        }

    }

    /**
     * A null item or null string does nothing and never calls resultCallback. A blank string such
     * as "   " (trim length 0) builds metadata with PlayQueueWriter.a and backs it up, after which
     * RefreshCallback sends the key list; a name such as "Favorites" instead deletes that queue
     * first, with PlaylistAddCallback handling the answer.
     */
    public final void handleQueueResult(org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfoItem, List<AlbumInfo> trackList,
            List<PresetKey> keyList, ResultCallback resultCallback){

        if(listInfoItem != null){

            String playlistName = listInfoItem.a();

            if(playlistName != null){

                if(playlistName.trim().length() <= 0){

                    String metadata = org.teleal.cling.support.c.a.PlayQueueWriter.a(listInfoItem, trackList);

                    queryItem(metadata, new RefreshCallback(this, keyList, resultCallback));

                }else{

                    queryByName(playlistName, new PlaylistAddCallback(this, listInfoItem, trackList, keyList, resultCallback));

                }
            }

        }

    }

    /**
     * Same branching as handleQueueResult, but builds the metadata with PlayQueueWriter.b and uses different
     * callbacks.
     */
    public final void handleDoubanResult(org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfoItem, List<AlbumInfo> trackList,
            List<PresetKey> keyList, ResultCallback resultCallback){

        // A null item or string again ends silently without calling resultCallback.
        if(listInfoItem != null){

            String playlistName = listInfoItem.a();

            if(playlistName != null){

                if(playlistName.trim().length() <= 0){

                    String metadata = org.teleal.cling.support.c.a.PlayQueueWriter.b(listInfoItem, trackList);

                    queryItem(metadata, new ForwardCallback(this, keyList, resultCallback));

                }else{

                    queryByName(playlistName, new PlaylistRemoveCallback(this, listInfoItem, trackList, keyList, resultCallback));

                }
            }

        }

    }

    /**
     * Sends the preset request for keyId; its callback keeps keyList for the answer, and a null
     * resultCallback is tolerated if starting fails.
     */
    public final void addListItems(List<PresetKey> keyList, int keyId, ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueSettings.setSpotifyPreset(renderDevice, keyId, new SpotifyPresetCallback(this, keyList, resultCallback));

        }catch(Exception e){

            if(resultCallback != null)
                resultCallback.onError(e);
        }

    }

    /**
     * Sends getKeyMapping; resultCallback must be non-null for start failures.
     */
    public final void fetchKeyMapping(ResultCallback resultCallback){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueSettings.getKeyMapping(renderDevice, new OptionalCallback(this, resultCallback));

        }catch(Exception e){

            resultCallback.onError(e);
        }

    }

    /**
     * Builds the key-mapping XML by string concatenation, then looks up the device and sends it
     * with setKeyMapping, so a build failure is reported before any lookup.
     */
    public final void sendKeyList(List<PresetKey> keyList, ResultCallback resultCallback){

        try{
            String marshalResult = "";

            marshalResult += "<?xml version=\"1.0\"?>";

            marshalResult += "<KeyList> ";

            String playQueueName = "KeyMappingQueue";

            marshalResult += "<ListName>" + XmlEscaper.a(playQueueName) + "</ListName>";

            // MaxNumber is fixed at 10 whatever the list size; an eleventh key would still be
            // written, as Key11.
            marshalResult += "<MaxNumber>10</MaxNumber> ";

            if(keyList != null){

                // Keys are numbered from 1: two keys give <Key1>...</Key1><Key2>...</Key2>, and a
                // null list writes no keys at all.
                for(int i = 0; i < keyList.size(); i++){
                    marshalResult += "<Key" + (i + 1) + ">";

                    // A null element throws here; the catch passes that to resultCallback if
                    // present.
                    PresetKey contentItem = keyList.get(i);

                    String subInfo = "";

                    // A key whose a field is null or blank becomes an empty pair such as
                    // <Key2></Key2>; otherwise Name, PicUrl and Source are written, each through
                    // XmlEscaper.b and then XmlEscaper.a.
                    if(contentItem.a != null && contentItem.a.trim().length() != 0){

                        subInfo = subInfo + "<Name>" + XmlEscaper.a(XmlEscaper.b(contentItem.a)) + "</Name>";

                        subInfo = subInfo + "<PicUrl>" + XmlEscaper.a(XmlEscaper.b(contentItem.c)) + "</PicUrl>";

                        subInfo = subInfo + "<Source>" + XmlEscaper.a(XmlEscaper.b(contentItem.e)) + "</Source>";

                        // Url and Metadata are added only when f is true.
                        if(contentItem.f){

                            // Url goes in without the XmlEscaper.a(XmlEscaper.b(...)) wrapping that the other fields
                            // get.
                            subInfo = subInfo + "<Url>" + contentItem.b + "</Url>";

                            subInfo = subInfo + "<Metadata>" + XmlEscaper.a(XmlEscaper.b(contentItem.d)) + "</Metadata>";
                        }
                    }

                    marshalResult += subInfo;

                    marshalResult += "</Key" + (i + 1) + ">";
                }
            }

            marshalResult += "</KeyList>";

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            PlayQueueSettings.setKeyMapping(marshalResult, renderDevice, new OptionalCallbackDelegate(this, resultCallback));
        }catch(Exception e){
            if(resultCallback != null)
                resultCallback.onError(e);
        }

    }

    /**
     * Sends setChannel with the given value; changeChannel calls this.
     */
    public final void setPlayMode(int channel){

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            RenderingControlRequests.setChannel(channel, renderDevice, new NoopCallback(this));
        }catch(Exception e){

        }
    }

    /**
     * Sends getControlDeviceInfo with OptionalForwardCallback; callback must be non-null for start
     * failures.
     */
    public final void fetchQueueInfo(ResultCallback callback){

        try{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            RenderingControlRequests.getControlDeviceInfo(renderDevice, new OptionalForwardCallback(this, callback));
        }catch(Exception e){
            callback.onError(e);
        }

    }

    /**
     * Subscribes in order to AVTransport, RenderingControl and then the queue service. The first
     * two run outside the try, so their exceptions reach the caller, while the queue step swallows
     * them; a missing device or service ends a step silently.
     */
    public final void refreshQueue(){

        refreshAvTransport();

        refreshRenderingControl();

        try{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            if(renderDevice == null){
                return;
            }

            v variable = v.a(serviceId);
            Service playQueueService = renderDevice.a(variable);

            if(playQueueService == null){
            }else{
                PlayQueueSubscription subscription = new PlayQueueSubscription(this, playQueueService);

                if(WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(subscription);
            }
        }catch(Exception e){

        }

    }

    public final void refreshAvTransport(){

        // Worked example: a volumeTicks of 5 is reset to 0 and no subscription is made this time;
        // the next call, seeing 0, subscribes.
        if(volumeTicks > maxTicks){

            volumeTicks = 0;
        }else{
            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            if(renderDevice == null){
                return;
            }

            aa variable = new aa("AVTransport");
            Service avTransportService = renderDevice.a(variable);

            if(avTransportService == null){
            }else{

                AvTransportSubscription myAvTransport = new AvTransportSubscription(this, avTransportService);

                if(WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(myAvTransport);
            }
        }
    }

    /**
     * Same throttle as refreshAvTransport, keyed on muteTicks, for the RenderingControl service.
     */
    final void refreshRenderingControl(){

        if(muteTicks > maxTicks){
            muteTicks = 0;
        }else{

            renderDevice = DeviceListManager.getInstance().findDeviceByUuid(playerDevice.uuid);

            if(renderDevice == null){
                return;
            }

            aa variable = new aa("RenderingControl");
            Service controlService = renderDevice.a(variable);

            if(controlService == null){
            }else{
                RenderingControlSubscription subscription = new RenderingControlSubscription(this, controlService);

                if(WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(subscription);
            }
        }

    }

    /**
     * Each call makes a new Timer with delay 0, so RefreshTask runs at once on that Timer's own
     * thread, not the caller's.
     */
    static void scheduleRefresh(PlayQueueManager manager){
        new Timer().schedule(new RefreshTask(manager), 0L);
    }

    //gives a zero duration the value 1 while this device is the current one
    static void uiRefreshPlayctrl(PlayQueueManager manager){
        Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl");
        // Only the manager whose device uuid matches the application's current player is touched;
        // a null current player skips everything.
        if(WAApplication.instance.getCurrentPlayer() != null && WAApplication.instance.getCurrentPlayer().playerDevice.uuid.equals(manager.playerDevice.uuid)){
            PlayerStatus status = manager.playerDevice.player;
            // The whole condition holds exactly when the position is 0: the last term demands it,
            // and then the middle term is true. getPlayStatus must return non-null. Example: a
            // paused player at 0 gets position 1, while a playing one at 3000 is untouched.
            if((status.getPlayStatus().equals("PLAYING") || status.getPosition() == 0L || status.getPosition() > 0L) && status.getPosition() == 0L){
                status.setPosition(1L);
            }
        }
    }

    /**
     * Any receiver registered for this action string hears it; no extras are attached.
     */
    static void notifySongChanged(){
        WAApplication.instance.sendBroadcast(new Intent("action_musicplay_change_song"));
    }

    /**
     * Only stores the device; no lookup or subscription happens until a command runs.
     */
    public PlayQueueManager(DeviceItem device){

        taskRunner = new DeviceHolder();

        playerDevice   = device;
    }

    /**
     * Static, and uses the given renderer without a lookup; callback must be non-null for start
     * failures.
     */
    public static void invokeAction(Device renderer, ResultCallback callback){

        try{
            RenderingControlRequests.getControlDeviceInfo(renderer, callback);
        }catch(Exception e){
            callback.onError(e);
        }
    }

    /**
     * Cancelling and then nulling each timer lets this run twice without error; stopped is set
     * first.
     */
    public final void stopTimers(){
        stopped = true;
        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if(volumeTimer != null){
            volumeTimer.cancel();
            volumeTimer = null;
        }
    }

    /**
     * Like handleQueueResult but without the backup: a blank string sends the key list at once,
     * and a non-blank one deletes that queue first and hands the answer to FailureForwardCallback.
     * A null item or string does nothing.
     */
    public final void handleKeyResult(org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfoItem, List<PresetKey> keyList,
            ResultCallback resultCallback){

        if(listInfoItem != null){

            String keyMessage = listInfoItem.a();

            if(keyMessage != null){

                if(keyMessage.trim().length() <= 0){

                    sendKeyList(keyList, resultCallback);
                }else{
                    queryByName(keyMessage, new FailureForwardCallback(this, keyList, resultCallback));
                }

            }

        }
    }

    public final void advanceTicks(){
        // From 0 it becomes 2 and from 1 it becomes 3; at 2 or more it stays.
        if(playTicks < 2){

            playTicks += 2;
        }
    }

    public final void pauseTicks(){

        playState = 2;
    }


    public final void changeChannel(int channel){
        // Only forwards to setPlayMode.
        setPlayMode(channel);
    }

    /**
     * Reads the position (GetPositionInfo) after the track duration changed.
     */
    public final void refreshStatus(){
        fetchPlayState();
    }

    /**
     * Reads the media info (GetMediaInfo: source, uri, metadata) after the track changed.
     */
    public final void refreshMetadata(){
        fetchPlayMode();
    }

    /**
     * Reads the whole transport state again (GetInfoEx) on a timer thread, after a command
     * that changed the track or the position.
     */
    static void refreshAvTransport(PlayQueueManager manager){
        // Overloads the instance refreshAvTransport by parameter; this static one schedules
        // RefreshTask and does no subscribing itself.
        scheduleRefresh(manager);
    }

    /**
     * While the user drags the position: the local 1 s tick stops (the 10 s poll goes on) and the
     * next position answers, which still carry the old position, are skipped.
     */
    public final void stopStatusTimer(){
        // clickCount is static on WAApplication, so this affects every manager, while pauseTicks
        // sets only this manager's playState to 2.
        WAApplication.clickCount = 2;
        pauseTicks();
    }

    /**
     * The 10 s status poll and the 1 s position tick run (StatusCheckTask, PositionTickTask).
     */
    public final void startStatusTimer(){
        // Only clickCount changes; playState keeps the 2 set by stopStatusTimer.
        WAApplication.clickCount = 1;
    }
}
