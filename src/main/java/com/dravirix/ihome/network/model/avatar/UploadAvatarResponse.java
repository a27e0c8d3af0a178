package com.dravirix.ihome.network.model.avatar;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the avatar upload: the envelope alone.
 */
public class UploadAvatarResponse extends Response {
}
