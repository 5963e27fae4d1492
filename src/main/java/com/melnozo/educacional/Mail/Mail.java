/*
 * Sends one plain-text email over authenticated SMTP. The caller builds a Mail with the login,
 * sets the recipients, sender, subject and body, and then calls send. The same object is handed to
 * the JavaMail Session as its Authenticator, so the server login uses the constructor's
 * credentials.
 */
package com.melnozo.educacional.Mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Envia um email por SMTP (JavaMail). O servidor e a porta sao uma configuracao: as propriedades
 * de sistema "mail.smtp.host" e "mail.smtp.port".
 */
public class Mail extends Authenticator {

	private String user;
	private String password;
	private String[] to;
	private String from;
	private String subject;
	private String body;

	public Mail(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	/**
	 * Checks the fields before any network work and returns false if to is null or empty, or if
	 * from, subject or body is null. Otherwise it returns true only after Transport.send
	 * completes, and a malformed address or a failed delivery throws instead.
	 */
	public boolean send() throws Exception {
		if (to == null || to.length == 0 || from == null || subject == null || body == null) {
			return false;
		}
		Properties props = new Properties();
		// With neither system property set, the session connects to localhost on port 25.
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
		props.put("mail.smtp.auth", "true");
		// Both timeouts are in milliseconds, so connecting and each read give up after 10 seconds.
		props.put("mail.smtp.connectiontimeout", "10000");
		props.put("mail.smtp.timeout", "10000");

		MimeMessage msg = new MimeMessage(Session.getInstance(props, this));
		msg.setFrom(new InternetAddress(from));
		// Addresses keep the order of to, and the first malformed entry throws before anything is
		// sent.
		InternetAddress[] destinos = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++) {
			destinos[i] = new InternetAddress(to[i]);
		}
		msg.setRecipients(Message.RecipientType.TO, destinos);
		msg.setSubject(subject, "UTF-8");
		msg.setText(body, "UTF-8");
		Transport.send(msg);
		return true;
	}
}
