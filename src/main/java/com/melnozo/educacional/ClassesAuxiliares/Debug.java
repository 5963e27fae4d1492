/*
 * Sends an email as soon as it is constructed, using fixed sender and recipient addresses and the
 * given subject and body.
 */
package com.melnozo.educacional.ClassesAuxiliares;

import com.melnozo.educacional.Mail.Mail;

public class Debug {

    public Debug(String assunto,String corpo){

        Mail m = new Mail("sender@mail.example","YOUR_MAIL_PASSWORD");
        String[] toArr = {"contact@school.example"};
        m.setTo(toArr);
        m.setFrom("sender@mail.example");
        m.setSubject(assunto);
        m.setBody(corpo);

        // A send failure is only printed, so the caller never learns that it failed.
        try {
            m.send();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
