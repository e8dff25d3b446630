/*
 * Domain message holding its id, display style, category, read flag, creation time and metadata.
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.galdezo.goldenmanager.domain.message.model;

import java.util.Date;

import lombok.Data;

@Data
public class MessageModel {

  private String id;
  private DisplayType displayType;
  private MessageCategory messageCategory;
  private boolean read;
  private Date created;
  private MessageMetadataModel metadata;

  /**
   * Starts with display type NONE, and the other fields stay null or false until set.
   */
  public MessageModel() {
    this.displayType = DisplayType.NONE;
  }

  public MessageModel(String id, DisplayType displayType, MessageCategory messageCategory, boolean read, Date created, MessageMetadataModel metadata) {
    this.id = id;
    this.displayType = displayType;
    this.messageCategory = messageCategory;
    this.read = read;
    this.created = created;
    this.metadata = metadata;
  }
}
