package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class IsFriendResponseParam implements Serializable {
}
