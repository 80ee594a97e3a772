/*
 * Turns a batch of messages from an image query into PictureInfo entries and adds them to the
 * pager adapter. direction decides the list order, how addData is told about the batch, and which
 * page becomes current. On the first FRONT load, the picture the activity was opened with is
 * appended and selected. Errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.net.Uri;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PictureLoadCallback extends RongIMClient.ResultCallback<List<Message>> {
    final ImPicturePagerActivity activity;
    final RongCommonDefine.GetMessageDirection direction;

    PictureLoadCallback(ImPicturePagerActivity activity, RongCommonDefine.GetMessageDirection direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        List<ImPicturePagerActivity.PictureInfo> pictureInfos = new ArrayList<ImPicturePagerActivity.PictureInfo>();
        if (messages != null) {
            if (this.direction.equals(RongCommonDefine.GetMessageDirection.FRONT)) {
                // FRONT batches are reversed in place before conversion, so entries are built in
                // the opposite order to the one returned.
                Collections.reverse(messages);
            }
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    // The local URI is preferred over the remote one. Non-image messages, and
                    // images lacking either a thumbnail or any URI, are skipped.
                    Uri imagePath = imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri();
                    if (imageMessage.getThumUri() != null && imagePath != null) {
                        ImPicturePagerActivity.PictureInfo info = this.activity.new PictureInfo(message.getMessageId(), imageMessage.getThumUri(), imagePath, message.getMessageDirection());
                        pictureInfos.add(info);
                    }
                }
            }
        }
        // On the first FRONT load, the opening picture goes last. For example, with 4 earlier
        // images the list holds 5 entries and index 4 is selected. The pager also gets its adapter
        // in this branch.
        if (this.direction.equals(RongCommonDefine.GetMessageDirection.FRONT) && this.activity.firstLoad) {
            ImPicturePagerActivity.PictureInfo info = this.activity.new PictureInfo(this.activity.messageId, this.activity.imageMessage.getThumUri(), this.activity.imageMessage.getLocalUri() == null ? this.activity.imageMessage.getRemoteUri() : this.activity.imageMessage.getLocalUri(), this.activity.direction);
            pictureInfos.add(info);
            this.activity.pagerAdapter.addData(pictureInfos, this.direction.equals(RongCommonDefine.GetMessageDirection.FRONT));
            this.activity.pager.setAdapter(this.activity.pagerAdapter);
            // Clearing firstLoad means the opening picture is added and the adapter attached only
            // once.
            this.activity.firstLoad = false;
            this.activity.pager.setCurrentItem(pictureInfos.size() - 1);
            this.activity.currentPosition = pictureInfos.size() - 1;
        } else if (pictureInfos.size() > 0) {
            this.activity.pagerAdapter.addData(pictureInfos, this.direction.equals(RongCommonDefine.GetMessageDirection.FRONT));
            this.activity.pagerAdapter.notifyDataSetChanged();
            if (this.direction.equals(RongCommonDefine.GetMessageDirection.FRONT)) {
                // For FRONT batches, the current item and currentPosition both become the batch
                // size n; for example, 3 new pictures select index 3. BEHIND batches leave the
                // selection unchanged.
                this.activity.pager.setCurrentItem(pictureInfos.size());
                this.activity.currentPosition = pictureInfos.size();
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
