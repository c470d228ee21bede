// Stands in for the app's server: its in-memory data (accounts, sessions, payments, reviews,
// images) and the JSON shapes the app decodes. The app's decoder rejects unknown keys, so every
// object sent is cut down to the key lists below, which follow the app's model classes.
'use strict';
const crypto = require('crypto');

const newId = () => crypto.randomBytes(12).toString('hex');

const K = {
  person: ['_id', 'role'],
  user: ['_id', 'phone', 'email', 'gender', 'name', 'surname', 'patronymic', 'timezone', 'preferedPsychGender',
    'sessionType', 'lgbtExperience', 'sessionGroup', 'troubles', 'dateOfBirth', 'basicApproach', 'workingMethods',
    'avatar'],
  doctor: ['_id', 'gender', 'name', 'surname', 'patronymic', 'fullName', 'troubles', 'age', 'education', 'sessionCost',
    'demoSessionCost', 'whyAmIYourPsychotherapist', 'biography', 'freeTime', 'rating', 'onPortalMonths',
    'totalExperience', 'similarityPercent', 'avatar', 'tariffs'],
  doctorFull: ['phone', 'email', 'timezone', 'sessionType', 'lgbtExperience', 'sessionGroup', 'dateOfBirth',
    'basicApproach', 'workingMethods', 'itn', 'passportNumber', 'passportDate', 'passportSeries', 'birthPlace',
    'registrationAddress', 'resident', 'legalStatus', 'bankAccount', 'bankCode', 'occupation'],
  doctorTariff: ['_id', 'sessionsAmount', 'cost'],
  clientTariff: ['_id', 'psych', 'tariff', 'isPaid', 'sessionsAmount', 'cost', 'availableSessions'],
  creditCard: ['title', 'firstSix', 'lastFour', 'expiration', 'primary', 'paymentMethodId'],
  message: ['_id', 'owner', 'text', 'images'],
  socketUser: ['_id', 'email', 'name', 'surname'],
  review: ['rating', 'question', 'answer'],
};
// What a sign-up or a profile update may set.
K.clientInput = K.user.filter(k => k !== '_id').concat(['password']);
K.psychInput = K.doctor.concat(K.doctorFull, ['password'])
  .filter(k => !['_id', 'fullName', 'age', 'rating', 'onPortalMonths', 'similarityPercent'].includes(k));

const pick = (o, keys) => {
  const r = {};
  for (const k of keys) if (o[k] !== undefined) r[k] = o[k];
  return r;
};

class ApiError extends Error {
  constructor(status, code) { super(code); this.status = status; }
}

const time = s => new Date(s).getTime();

class Store {
  constructor() {
    this.accounts = new Map(); // _id -> account (role 'client' | 'psych')
    this.tokens = new Map(); // bearer token -> account _id
    this.sessions = new Map();
    this.payments = [];
    this.reviews = [];
    this.images = new Map(); // file name -> {type, data}
    this.usedPaymentTokens = new Set();
    this.settings = {troubles: [], sessionDuration: 50, demoSessionDuration: 25, sessionCost: 2000, demoSessionCost: 500};
  }

  // Seed: settings, accounts and past sessions; times come as day offsets from today and local hours.
  load(seed) {
    Object.assign(this.settings, seed.settings || {});
    for (const a of seed.accounts || []) {
      const {freeTimeDays, freeTimeHours, tariffs, ...fields} = a;
      const acc = this.createAccount(a.role, fields);
      acc.verified = true;
      if (a.role === 'psych') {
        acc.tariffs = (tariffs || []).map(t => ({_id: newId(), ...t}));
        acc.freeTime = [];
        for (const d of freeTimeDays || []) for (const h of freeTimeHours || []) {
          const t = new Date();
          t.setDate(t.getDate() + d);
          t.setHours(h, 0, 0, 0);
          acc.freeTime.push(t.toISOString());
        }
      }
    }
    // Past sessions (paid, with their chat and the client's review), so history and rating have something to show.
    for (const {client, psych, daysAgo, hour, messages, review} of seed.sessions || []) {
      const c = this.byEmail(client), p = this.byEmail(psych), t = new Date();
      t.setDate(t.getDate() - daysAgo);
      t.setHours(hour, 0, 0, 0);
      const [s] = this.book(c, p, [t.toISOString()], {createdAt: t.getTime() - 864e5});
      s.messages = (messages || []).map(m => ({_id: newId(), owner: (m.from === 'psych' ? p : c)._id, text: m.text, images: []}));
      this.payments.push({_id: newId(), status: 'confirmed', amount: s.sessionCost, updatedAt: s.createdAt, createdAt: s.createdAt, client: c._id, psych: p._id});
      if (review) this.reviews.push({psych: p._id, client: c._id, sessionId: s._id, createdAt: t.getTime(), evaluation: review});
    }
  }

  createAccount(role, body) {
    const acc = {_id: newId(), role, createdAt: Date.now(), verified: false, ...pick(body, role === 'psych' ? K.psychInput : K.clientInput)};
    acc.email = String(acc.email || '').trim().toLowerCase();
    if (role === 'client') Object.assign(acc, {creditCards: [], clientTariffs: []});
    else Object.assign(acc, {freeTime: acc.freeTime || [], tariffs: acc.tariffs || []});
    this.accounts.set(acc._id, acc);
    return acc;
  }

  byEmail(email) {
    email = String(email || '').trim().toLowerCase();
    for (const a of this.accounts.values()) if (a.email === email) return a;
    return null;
  }

  byToken(token) {
    const id = token && this.tokens.get(token);
    return (id && this.accounts.get(id)) || null;
  }

  issueToken(acc) {
    const token = crypto.randomBytes(24).toString('hex');
    this.tokens.set(token, acc._id);
    return token;
  }

  deleteAccount(acc) {
    for (const [t, id] of this.tokens) if (id === acc._id) this.tokens.delete(t);
    for (const s of [...this.sessions.values()]) if (s.client === acc._id || s.psych === acc._id) this.deleteSession(s);
    this.payments = this.payments.filter(p => p.client !== acc._id && p.psych !== acc._id);
    this.reviews = this.reviews.filter(r => r.client !== acc._id && r.psych !== acc._id);
    this.accounts.delete(acc._id);
  }

  // --- shapes sent to the app ---
  user(acc, self) {
    const r = pick(acc, K.user);
    if (self) {
      r.creditCards = acc.creditCards.map(c => pick(c, K.creditCard));
      r.clientTariffs = acc.clientTariffs.map(t => pick(t, K.clientTariff));
    }
    return r;
  }

  psychComputed(acc) {
    const born = time(acc.dateOfBirth);
    const ratings = this.reviews.filter(r => r.psych === acc._id)
      .flatMap(r => r.evaluation.map(e => e.rating)).filter(n => typeof n === 'number');
    const now = Date.now();
    return {
      ...acc,
      fullName: [acc.surname, acc.name, acc.patronymic].filter(Boolean).join(' '),
      age: isNaN(born) ? undefined : Math.floor((now - born) / (365.25 * 864e5)),
      sessionCost: acc.sessionCost ?? this.settings.sessionCost,
      demoSessionCost: acc.demoSessionCost ?? this.settings.demoSessionCost,
      freeTime: acc.freeTime.filter(t => time(t) > now).sort((a, b) => time(a) - time(b)),
      rating: ratings.length ? Math.round(ratings.reduce((a, b) => a + b, 0) / ratings.length * 10) / 10 : undefined,
      onPortalMonths: Math.floor((now - acc.createdAt) / (30.44 * 864e5)),
      tariffs: acc.tariffs.map(t => pick(t, K.doctorTariff)),
    };
  }

  doctor(acc, similarityPercent) {
    return pick({...this.psychComputed(acc), similarityPercent}, K.doctor);
  }

  doctorFull(acc) {
    return pick(this.psychComputed(acc), K.doctor.concat(K.doctorFull));
  }

  session(s) {
    const psych = this.accounts.get(s.psych);
    return {
      _id: s._id, tariff: s.tariff ? pick(s.tariff, K.doctorTariff) : null, isPaid: s.isPaid,
      isFinished: time(s.dateTime) + s.duration * 60000 < Date.now(), isDemo: s.isDemo,
      psych: this.doctor(psych), client: this.user(this.accounts.get(s.client), false), dateTime: s.dateTime,
      sessionType: s.sessionType, sessionCost: s.sessionCost, sessionDuration: this.settings.sessionDuration,
      demoSessionDuration: this.settings.demoSessionDuration, notifyClient: s.notifyClient, notifyPsych: s.notifyPsych,
    };
  }

  payment(p) {
    return {status: p.status, amount: p.amount, updatedAt: p.updatedAt, client: this.user(this.accounts.get(p.client), false)};
  }

  message(m) { return pick(m, K.message); }

  socketUser(acc) { return pick(acc, K.socketUser); }

  // --- sessions and payments ---
  deleteSession(s) {
    this.sessions.delete(s._id);
    const psych = this.accounts.get(s.psych);
    if (psych && time(s.dateTime) > Date.now()) psych.freeTime.push(s.dateTime);
    const ct = s.clientTariff && this.accounts.get(s.client)?.clientTariffs.find(t => t._id === s.clientTariff);
    if (ct) ct.availableSessions++;
  }

  // Checks that each date is a free time of the psych and not taken by the client; returns the
  // psych's own strings for those times.
  checkTimes(client, psych, dateTimes) {
    if (!dateTimes.length) throw new ApiError(400, 'DATE_TIME_IS_REQUIRED');
    return dateTimes.map(dt => {
      const t = time(dt);
      const atSameTime = [...this.sessions.values()].filter(s => time(s.dateTime) === t);
      if (atSameTime.some(s => s.client === client._id)) throw new ApiError(409, 'DUPLICATE_SESSION');
      if (atSameTime.some(s => s.psych === psych._id)) throw new ApiError(409, 'Date is busy');
      const free = psych.freeTime.find(f => time(f) === t && t > Date.now());
      if (!free) throw new ApiError(400, "Psych doesn't have a free date");
      return free;
    });
  }

  book(client, psych, dateTimes, extra) {
    return dateTimes.map(dt => {
      psych.freeTime = psych.freeTime.filter(f => f !== dt);
      const s = {
        _id: newId(), client: client._id, psych: psych._id, dateTime: dt, isDemo: false, isPaid: true, tariff: null,
        clientTariff: null, sessionType: client.sessionType || psych.sessionType || 'video',
        sessionCost: psych.sessionCost ?? this.settings.sessionCost, duration: this.settings.sessionDuration,
        notifyClient: true, notifyPsych: true, messages: [], createdAt: Date.now(), ...extra,
      };
      this.sessions.set(s._id, s);
      return s;
    });
  }

  // Pays with a one-time payment token or, without one, with the client's primary saved card.
  charge(client, psych, amount, paymentToken) {
    if (paymentToken) {
      if (this.usedPaymentTokens.has(paymentToken)) throw new ApiError(402, 'FAILED_TO_PAY');
      this.usedPaymentTokens.add(paymentToken);
    } else if (!client.creditCards.some(c => c.primary)) {
      throw new ApiError(402, 'FAILED_TO_PAY');
    }
    const now = Date.now();
    this.payments.push({_id: newId(), status: 'confirmed', amount, updatedAt: now, createdAt: now, client: client._id, psych: psych._id});
  }
}

module.exports = {Store, ApiError, K, pick, newId, time};
